/*
 * Shop entry parsed from home_shops.json; images and lists stay null when absent from the JSON.
 */
package com.dorronor.waimai.model

class ShopItems {
    var banner: String? = null
    var logo: String? = null
    var title = ""
    var huodong: List<Huodong>? = null
    var products: List<ProductInfo>? = null

    class Huodong {
        var title = ""
    }
}
