/*
 * Shows recommended shops as an apparently endless carousel: the count is Int.MAX_VALUE whenever
 * data exists, and each bind wraps its position back into data with modulo. Each shop row gets a
 * banner, a logo, a title, a flow of tag views from huodong, and a nested horizontal list of its
 * products. That list is driven by HomeGoodsAdapter, and a tap on a product starts ShopActivity
 * for that shop and product.
 */
package com.dorronor.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorronor.common.listener.BaseListener
import com.dorronor.common.utils.loadImage
import com.dorronor.common.utils.loadRoundImage
import com.dorronor.waimai.R
import com.dorronor.waimai.activity.ShopActivity
import com.dorronor.waimai.model.ProductInfo
import com.dorronor.waimai.model.ShopItems
import com.dorronor.waimai.widget.MaxLineFlowLayout

class HomeRecommendShopAdapter(context: Context) : BaseRvAdapter<ShopItems>(context) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        //用取余模拟循环滚动
        val targetPosition = position % data.size
        // data is never empty here, because the count is 0 when it is; for example, 3 shops at
        // position 7 bind shop 7 % 3 = 1.
        val item = data[targetPosition]

        holder.getView<ImageView>(R.id.iv_shop_bg).loadImage(item.banner)

        holder.getView<ImageView>(R.id.iv_shop_icon).loadRoundImage(item.logo)

        holder.getView<TextView>(R.id.tv_shop_title).text = item.title

        //标签容器
        holder.getView<MaxLineFlowLayout>(R.id.mlfl_flow).apply {
            //清除上次的数据
            removeAllViews()
            //填充数据
            item.huodong?.forEach {
                // A null huodong leaves the tag container empty after it has been cleared.
                addView(getTagView(this, it.title))
            }
        }
        //菜品列表
        holder.getView<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // A new layout manager and goods adapter are created on every bind, so a recycled row
            // never shows an earlier shop's products.
            adapter = HomeGoodsAdapter(context).apply {
                addData(item.products)

                setOnItemClickListener(object : BaseListener<ProductInfo> {
                    override fun onItemClick(position: Int, info: ProductInfo) {
                        context.startActivity(
                            ShopActivity.buildSelectProductIntent(
                                context, info.shop_id, info.product_id
                            )
                        )
                    }
                })
            }
            // Removes any fling listener the nested list might otherwise carry.
            onFlingListener = null
        }

        holder.itemView.setOnClickListener {
            // Reports the raw adapter position, which can be far beyond data.size, together with
            // the wrapped item.
            listener?.onItemClick(position, item)
        }

    }

    /**
     * The cast requires the tag layout's root to be a TextView.
     */
    private fun getTagView(parent: ViewGroup, text: String): View {
        return inflater.inflate(R.layout.item_tag_layout, parent, false).apply {
            (this as TextView).text = text
        }
    }

    /**
     * 重写数量，为了用取余模拟循环滚动
     */
    override fun getItemCount(): Int = if (data.isEmpty()) 0 else Int.MAX_VALUE

    override fun getLayoutResourceId(viewType: Int): Int =
        R.layout.item_home_shop_recommend_layout
}
