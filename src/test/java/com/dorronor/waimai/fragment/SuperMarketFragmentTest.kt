/*
 * Tests for the market fragment's helpers: a product turned into cart Goods without a spec, a
 * category copied field for field, and one tag made unclickable.
 */
package com.dorronor.waimai.fragment

import android.view.View
import com.dorronor.common.model.Data_WaiMai_ShopDetail
import com.dorronor.waimai.model.MarketProductsInfoBean
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class SuperMarketFragmentTest {
    @Test
    fun productBecomesNoSpecCartGoods() {
        val product = Data_WaiMai_ShopDetail.DetailEntity().apply {
            product_id = "15"
            title = "柠檬茶"
            price = "9.5"
        }
        // Expected: spec_id "0", product_id joining id and spec as "15:0", productId keeping "15",
        // the category title as title and the product title as name.
        val goods = convertProductForMarket(product, "饮品", "阿芳水果店")
        assertEquals(listOf("15:0", "0", "15", "饮品", "柠檬茶", "阿芳水果店", "9.5"),
            listOf(goods.product_id, goods.spec_id, goods.productId, goods.title, goods.name, goods.shop_name, goods.price))
    }

    @Test
    fun categoryBecomesTag() {
        val cate = MarketProductsInfoBean().apply {
            cate_id = "7"
            parent_id = "1"
            title = "饮品"
            shop_id = "3"
        }.convertCate()
        assertEquals(listOf("7", "1", "饮品", "3"), listOf(cate.cate_id, cate.parent_id, cate.title, cate.shop_id))
    }

    @Test
    fun onlyTheTagAtPositionIsNotClickable() {
        val tags = TagFlowLayout(RuntimeEnvironment.getApplication())
        repeat(3) { tags.addView(View(tags.context)) }
        // Plain Views start unclickable, so true at indices 0 and 2 means the other tags are set
        // clickable, not just index 1 cleared.
        tags.interceptClickEvent(1)
        assertEquals(listOf(true, false, true), (0..2).map { tags.getChildAt(it).isClickable })
    }
}
