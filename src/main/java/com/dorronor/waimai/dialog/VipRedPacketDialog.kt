/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists red packets in a
 * vertical RecyclerView and passes the tapped packet to a caller-set lambda. onCreate fills the
 * adapter once from the constructor list. updateData later swaps in a new list. updateData must
 * only be called after onCreate has run, because the adapter is created there.
 */
package com.dorronor.waimai.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.common.listener.BaseListener
import com.dorronor.waimai.R
import com.dorronor.waimai.adapter.VipRedPacketAdapter
import com.dorronor.waimai.model.VipRedPacketBean

class VipRedPacketDialog(context: Context, private val packetList: List<VipRedPacketBean.RedPacketBean>?) : Dialog(context, R.style.Dialog) {

    /**
     * Lateinit, so reading it before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: VipRedPacketAdapter

    /**
     * Receives the tapped packet. When it is null, taps do nothing.
     */
    var onItemClickListener: ((VipRedPacketBean.RedPacketBean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_super_vip_red_packet_layout)
        // Writing the attributes back to the window below is what applies the full-width,
        // wrap-height size.
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        window.setGravity(Gravity.BOTTOM)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }

        findViewById<RecyclerView>(R.id.rvList).run {
            layoutManager = LinearLayoutManager(this@VipRedPacketDialog.context)
            mAdapter = VipRedPacketAdapter(this@VipRedPacketDialog.context).apply {
                addData(packetList)
                setOnItemClickListener(object : BaseListener<VipRedPacketBean.RedPacketBean> {
                    override fun onItemClick(position: Int, data: VipRedPacketBean.RedPacketBean) {
                        // The property is read at tap time, so a listener set after the dialog is
                        // shown still takes effect.
                        this@VipRedPacketDialog.onItemClickListener?.invoke(data)
                    }
                })
            }
            adapter = mAdapter
        }
    }

    /**
     * Clears the old items before adding the new ones, so the list is replaced rather than
     * appended to. A full notifyDataSetChanged then redraws every row.
     */
    fun updateData(packetList: List<VipRedPacketBean.RedPacketBean>?) {
        mAdapter.run {
            clearData()
            addData(packetList)
            notifyDataSetChanged()
        }
    }
}
