/*
 * Market category fields as empty-default strings; the tests copy them one for one through
 * convertCate.
 */
package com.dorronor.waimai.model

class MarketProductsInfoBean {
    var cate_id = ""
    var parent_id = ""
    var title = ""
    var shop_id = ""
}
