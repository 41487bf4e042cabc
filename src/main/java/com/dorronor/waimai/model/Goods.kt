/*
 * Cart item that keeps the source product, an id, a category title and a position, alongside flat
 * string fields that default to empty; only shop_name may be null.
 */
package com.dorronor.waimai.model

import com.dorronor.common.model.Data_WaiMai_ShopDetail

class Goods(
    val product: Data_WaiMai_ShopDetail.DetailEntity,
    val id: String,
    val cateTitle: String,
    val position: Int
) {
    /**
     * The tests expect this to join id and spec as "15:0", while productId keeps the bare "15".
     */
    var product_id = ""
    var productId = ""
    var spec_id = ""
    var shop_id = ""
    var shop_name: String? = null
    var cate_id = ""
    var cat_id = ""
    var typeId = ""
    var name = ""
    var title = ""
    var logo = ""
    var price = ""
    var oldprice = ""
    var pagePrice = ""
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
