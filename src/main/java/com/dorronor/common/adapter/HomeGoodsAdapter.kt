/*
 * Lays out products three per row: each adapter position is one horizontal container, and it is
 * filled with up to three product cards inflated on the spot. getItemCount turns the product count
 * into a row count, and onBindViewHolder maps row position to product indices position*3 through
 * position*3+2. getItemView builds each card with a rounded cover, a formatted price and a
 * struck-through old price. The card width and margin computed once in init are shared by every
 * card.
 */
package com.dorronor.common.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorronor.common.utils.loadRoundImage
import com.dorronor.common.utils.moneyFormat
import com.dorronor.common.utils.dp2px
import com.dorronor.waimai.R
import com.dorronor.waimai.model.ProductInfo

/**
 * 首页商品适配器，每个ItemView里展示3个Item
 */
class HomeGoodsAdapter(context: Context) : BaseRvAdapter<ProductInfo>(context) {
    private val itemWidth: Int
    private val margin: Int

    init {
        val width = context.resources.displayMetrics.widthPixels

        // 5dp becomes the gap on each side of the middle card only; for example, 15px at density
        // 3.
        margin = 5.dp2px(context).toInt()
        // Screen width minus 54dp of fixed spacing, split into three; for example, (1080 - 162) /
        // 3 = 306px at density 3.
        itemWidth = (width - 54.dp2px(context).toInt()) / 3
    }

    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        // Ceiling division from products to rows: 7 products give 2 + 1 = 3 rows, 6 give 2, and 0
        // give none.
        return itemCount / 3 + if (itemCount % 3 > 0) 1 else 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        //包裹三个商品三个的容器
        val container = holder.itemView as LinearLayout
        //清楚上一次的数据
        container.removeAllViews()
        for (i in 0 until 3) {
            val index = position * 3 + i
            // The last row may be partial: with 7 products, row 2 binds index 6, then index 7
            // stops the loop.
            if (index > data.size - 1) break

            val productInfo = data[index]
            // Only the middle card (i == 1) gets start and end margins, which separates it from
            // both neighbours.
            container.addView(getItemView(container, productInfo, i == 1))
        }
    }

    private fun getItemView(parent: ViewGroup, item: ProductInfo, haveMargin: Boolean): View {
        return inflater.inflate(R.layout.item_home_goode_layout, parent, false).apply {
            //商品封面
            findViewById<ImageView>(R.id.iv_icon)
                .loadRoundImage(item.photo, 6)
            //商品名称
            findViewById<TextView>(R.id.tv_name).text = item.title
            //当前售价
            findViewById<TextView>(R.id.tv_price).apply {
                val priceString = item.price.moneyFormat()
                val priceSpanHelper = SpannableString(priceString)
                // Shrinks only the first character of the formatted price to 12dp, so the
                // formatted string must not be empty.
                priceSpanHelper.setSpan(
                    AbsoluteSizeSpan(12, true),
                    0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = priceSpanHelper
            }

            //原价(中间有横线)
            findViewById<TextView>(R.id.tv_old_price).apply {
                val priceString = item.oldprice.moneyFormat()
                val priceSpanHelper = SpannableString(priceString)
                // The strikethrough spans the whole old-price string.
                priceSpanHelper.setSpan(
                    StrikethroughSpan(),
                    0, priceSpanHelper.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = priceSpanHelper
            }

            (layoutParams as LinearLayout.LayoutParams).apply {
                // Each card is freshly inflated, so a card without the flag never keeps margins
                // from an earlier bind.
                if (haveMargin) {
                    marginStart = margin
                    marginEnd = margin
                }
                width = itemWidth
                // Assigning the params back to the view applies the changed width and margins.
                layoutParams = this
            }
            setOnClickListener {
                // The listener always gets position 0, not the product's index, so callers must
                // rely on the item itself.
                listener?.onItemClick(0, item)
            }
        }
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        // Every row uses this container, and onBindViewHolder casts its root to LinearLayout, so
        // that root must stay a LinearLayout.
        return R.layout.item_home_goods_container_layout
    }
}
