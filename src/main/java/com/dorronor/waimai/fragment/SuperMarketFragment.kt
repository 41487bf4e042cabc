/*
 * Provides helpers for the in-shop market. One copies a shop-detail product into a Goods cart
 * entry with a fixed default spec. One copies a category list item into a CateNodeInfo tag. One
 * makes every tag in a TagFlowLayout clickable except the one at a given position.
 */
package com.dorronor.waimai.fragment

import com.dorronor.common.model.Data_WaiMai_ShopDetail
import com.dorronor.waimai.model.CateNodeInfo
import com.dorronor.waimai.model.Goods
import com.dorronor.waimai.model.MarketProductsInfoBean
import com.zhy.view.flowlayout.TagFlowLayout

/************************************分类拓展函数**********************/
/**
 * 将[Data_WaiMai_ShopDetail.DetailEntity]转换为[Goods]
 * 用于店内商城数据展示
 */
fun convertProductForMarket(product: Data_WaiMai_ShopDetail.DetailEntity, cateTitle: String,shopName:String?): Goods {
    return Goods(product, product.product_id, cateTitle, -1).apply {
        is_spec = product.is_spec
        price = product.price
        // The key gets the ":0" suffix to match spec_id "0", while productId keeps the bare id.
        // For example, "123" becomes "123:0".
        product_id = product.product_id + ":0"
        productId = product.product_id
        sale_sku = product.sale_sku
        shop_id = product.shop_id
        spec_id = "0"
        pagePrice = product.package_price
        name = product.title
        // title holds the category title, while name holds the product title.
        title = cateTitle
        logo = product.photo
        typeId = product.cate_str
        is_must = product.is_must
        shop_name=shopName
        is_discount = product.is_discount
        oldprice = product.oldprice
        cate_id = product.cate_id
        cat_id = product.cat_id
        unit = product.unit
        start_selling = product.start_selling
        is_half = product.is_half
        halflabel = product.halflabel
        chucan_time_label = product.chucan_time_label
    }
}

/**
 * 将列表子项转换为顶部的分类Tag
 */
fun MarketProductsInfoBean.convertCate(): CateNodeInfo {
    // Only these four fields are copied; all other CateNodeInfo fields keep their defaults.
    return CateNodeInfo().apply {
        cate_id = this@convertCate.cate_id
        parent_id = this@convertCate.parent_id
        title = this@convertCate.title
        shop_id = this@convertCate.shop_id
    }
}

/**
 * 除[position]处的子项外，其余子项均可点击
 */
fun TagFlowLayout.interceptClickEvent(position: Int) {
    // Each call resets every child. With 5 tags and position 2, tags 0, 1, 3 and 4 become
    // clickable and tag 2 does not. A position outside 0 until childCount leaves all tags
    // clickable.
    for (index in 0 until childCount) {
        getChildAt(index).isClickable = index != position
    }
}
