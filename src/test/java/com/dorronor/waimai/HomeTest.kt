/*
 * Robolectric tests for the launcher's shop list, its goods rows, the tap into ShopActivity and
 * MaxLineFlowLayout, plus helpers that other test files reuse. Rows come from the RecyclerView
 * that HomeActivity sets as its content, so the expectations follow home_shops.json.
 */
package com.dorronor.waimai

import android.os.Looper
import android.text.Spanned
import android.text.style.*
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.*
import com.dorronor.common.adapter.*
import com.dorronor.common.listener.BaseListener
import com.dorronor.waimai.activity.*
import com.dorronor.waimai.model.*
import com.dorronor.waimai.widget.MaxLineFlowLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/**
 * setup() takes the activity through create, start, resume and visible, so rows are laid out when
 * it returns.
 */
fun launchHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }

fun ViewGroup.texts() = children().map { (it as TextView).text.toString() }

/**
 * Creates and binds a holder of view type 0 outside layout, so positions not on screen can be
 * checked too.
 */
fun <T> BaseRvAdapter<T>.bind(position: Int, parent: ViewGroup) =
    createViewHolder(parent, 0).also { bindViewHolder(it, position) }.itemView

/** Glide decodes on a background thread. */
fun imagesLoaded(vararg views: ImageView) = (1..200).any {
    // Up to 200 polls 10 ms apart, draining the main looper each time; returns false if any view
    // still lacks a drawable.
    Thread.sleep(10)
    idle()
    views.all { it.drawable != null }
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private fun shops() = launchHome().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView

    /**
     * The cast fails unless the row has been laid out.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position) as BaseViewHolder

    private fun BaseViewHolder.goods() = getView<RecyclerView>(R.id.rv_list)

    private fun BaseViewHolder.firstGoods() = (goods().getChildAt(0) as ViewGroup).children()

    /** Also the README's start: prints what each shop row of the launcher's list shows. */
    @Test
    fun launcherListsShippedShops() {
        val list = shops()
        val titles = (0..1).map {
            val row = list.row(it)
            val goods = row.goods().adapter as HomeGoodsAdapter
            val goodsRows = (0 until goods.itemCount).map { goods.bind(it, list) as ViewGroup }
            // Each shop's products are expected in a goods row of 3, then a row of 1.
            assertEquals(listOf(3, 1), goodsRows.map { it.childCount })
            val title = row.itemView.text(R.id.tv_shop_title)
            println("$title " + row.getView<ViewGroup>(R.id.mlfl_flow).texts())
            goodsRows.flatMap { it.children() }.forEach {
                println("  ${it.text(R.id.tv_name)} ${it.text(R.id.tv_price)} (was ${it.text(R.id.tv_old_price)})")
            }
            title
        }
        assertEquals(listOf("老街牛肉面", "阿芳水果店"), titles)
    }

    @Test
    fun shopRowShowsItsShopAndLoops() {
        val list = shops()
        val adapter = list.adapter as HomeRecommendShopAdapter
        var tapped: ShopItems? = null
        adapter.setOnItemClickListener(object : BaseListener<ShopItems> {
            override fun onItemClick(position: Int, data: ShopItems) {
                tapped = data
            }
        })
        val row = list.row(1)
        assertTrue(imagesLoaded(row.getView(R.id.iv_shop_bg), row.getView(R.id.iv_shop_icon)))
        assertEquals(listOf("满50减10", "第二份半价"), row.getView<ViewGroup>(R.id.mlfl_flow).texts())
        assertEquals(RecyclerView.HORIZONTAL, (row.goods().layoutManager as LinearLayoutManager).orientation)
        assertEquals("麒麟西瓜", row.firstGoods()[0].text(R.id.tv_name))
        // The listener must get the very ShopItems instance held at data[1].
        row.itemView.performClick()
        assertSame(adapter.data[1], tapped)
        // Position 2 is expected to show the first shop again, so positions wrap over the data,
        // while an empty adapter still reports 0 items.
        assertEquals("老街牛肉面", adapter.bind(2, list).text(R.id.tv_shop_title))
        assertEquals(0, HomeRecommendShopAdapter(list.context).itemCount)
    }

    @Test
    fun productTapOpensShop() {
        val list = shops()
        // Tapping the second product in row 1 must start ShopActivity with that product's shop and
        // product ids.
        list.row(1).firstGoods()[1].performClick()
        val intent = shadowOf(list.context as HomeActivity).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, intent.component?.className)
        assertEquals(listOf("202", "2002"), listOf(intent.getStringExtra("shop_id"), intent.getStringExtra("product_id")))
    }

    @Test
    fun goodsRowShowsThreeProductsWithPrices() {
        val items = shops().row(0).firstGoods()
        assertEquals(listOf("红烧牛肉面", "番茄牛腩面", "卤蛋"), items.map { it.text(R.id.tv_name) })
        // Cells share the 320 px default screen less 54: (320 - 54) / 3 = 88, with the remainder
        // dropped.
        assertEquals((320 - 54) / 3, items[0].width)
        val price = items[1].findViewById<TextView>(R.id.tv_price).text as Spanned
        val size = price.getSpans(0, 1, AbsoluteSizeSpan::class.java).single()
        // A single 12 dip size span covers only the first character, the ¥ sign.
        assertEquals(listOf("¥21.50", 12, true, 1), listOf(price.toString(), size.size, size.dip, price.getSpanEnd(size)))
        val old = items[1].findViewById<TextView>(R.id.tv_old_price).text as Spanned
        assertEquals(listOf("¥25.00", 6), listOf(old.toString(), old.getSpanEnd(old.getSpans(0, 6, StrikethroughSpan::class.java).single())))
    }

    @Test
    fun goodsRowsOfThreeRoundUp() {
        // Goods rows hold three products each: 6 give 2 rows, and rounding up would give 3 rows
        // for 7.
        val adapter = HomeGoodsAdapter(RuntimeEnvironment.getApplication())
        adapter.addData(List(6) { ProductInfo() })
        assertEquals(2, adapter.itemCount)
    }

    @Test
    fun flowLayoutShowsAtMostMaxLineLines() {
        val layout = MaxLineFlowLayout(RuntimeEnvironment.getApplication())
        // Five 100 px children in a 250 px layout fit two per line, since a third would end at
        // 300.
        repeat(5) { layout.addView(View(layout.context), ViewGroup.LayoutParams(100, 20)) }
        fun shown(): List<Boolean> {
            layout.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY), 0)
            layout.layout(0, 0, 250, layout.measuredHeight)
            return layout.children().map { it.width > 0 }
        }
        // maxLine starts at 1, so only two children show; hidden children are laid out at zero
        // size, and the height is one line.
        assertEquals(listOf(true, true, false, false, false), shown())
        assertEquals(20, layout.measuredHeight)
        // Setting maxLine requests layout; with 2 lines, four children show and the height is 40.
        layout.maxLine = 2
        assertEquals(listOf(true, true, true, true, false), shown())
        assertEquals(listOf(20, 40), listOf(layout.getChildAt(2).top, layout.measuredHeight))
    }
}
