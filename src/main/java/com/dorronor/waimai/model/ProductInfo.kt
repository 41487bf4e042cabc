/*
 * Product shown on a home shop row; photo may be null, the other fields default to empty.
 */
package com.dorronor.waimai.model

class ProductInfo {
    var shop_id = ""
    var product_id = ""
    var photo: String? = null
    var title = ""
    var price = ""
    var oldprice = ""
}
