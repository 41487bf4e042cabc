/*
 * Holds product fields as mutable strings that default to empty, so a missing value reads as ""
 * rather than null.
 */
package com.dorronor.common.model

class Data_WaiMai_ShopDetail {
    class DetailEntity {
        var product_id = ""
        var shop_id = ""
        var cate_id = ""
        var cat_id = ""
        var cate_str = ""
        var title = ""
        var photo = ""
        var price = ""
        var oldprice = ""
        var package_price = ""
        var unit = ""
        var sale_sku = ""
        var start_selling = ""
        var is_spec = ""
        var is_must = ""
        var is_discount = ""
        var is_half = ""
        var halflabel = ""
        var chucan_time_label = ""
    }
}
