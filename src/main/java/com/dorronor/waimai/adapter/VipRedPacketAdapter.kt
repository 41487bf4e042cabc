/*
 * Adapter that shows each RedPacketBean's amount as a row and reports row taps through the base
 * listener.
 */
package com.dorronor.waimai.adapter

import android.content.Context
import android.widget.TextView

import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.waimai.R
import com.dorronor.waimai.model.VipRedPacketBean

class VipRedPacketAdapter(context: Context) : BaseRvAdapter<VipRedPacketBean.RedPacketBean>(context) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        (holder.itemView as TextView).text = item.amount
        holder.itemView.setOnClickListener {
            // With no listener set, a tap does nothing.
            listener?.onItemClick(position, item)
        }
    }

    override fun getLayoutResourceId(viewType: Int): Int = R.layout.item_vip_red_packet_layout
}
