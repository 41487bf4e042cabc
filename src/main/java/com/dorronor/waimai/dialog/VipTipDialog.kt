/*
 * Shows a dialog for a single packet offer, with a title from hongbao_amount, a detail line from
 * limit and the nested hongbao amount, and a price. Tapping the open button dismisses the dialog
 * and hands the same packet to onOpenClickListener. When packetInfo is null, the texts keep their
 * layout defaults and the open button gets no click handler.
 */
package com.dorronor.waimai.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorronor.common.utils.numberFormat
import com.dorronor.common.utils.dp2px
import com.dorronor.waimai.R
import com.dorronor.waimai.model.VipRedPacketBean

class VipTipDialog(context: Context, private val packetInfo: VipRedPacketBean.PacketBean?) : Dialog(context, R.style.Dialog) {
    /**
     * Invoked after dismiss, with the packet passed to the constructor.
     */
    var onOpenClickListener: ((VipRedPacketBean.PacketBean) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vip_tip_layout)

        val layoutParams = window.attributes
        val displayMetrics = context.resources.displayMetrics
        // The width is the screen width minus 106 dp converted to pixels. For example, if that
        // conversion gives 318 px, a 1080 px screen yields a 762 px dialog.
        layoutParams.width = displayMetrics.widthPixels - 106.dp2px(context).toInt()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams

        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }

        packetInfo?.run {
            findViewById<TextView>(R.id.tvHbTitle).text =
                    context.getString(R.string.red_packet_format, hongbao_amount)
            findViewById<TextView>(R.id.tvHbDetail).text =
                    context.getString(R.string.red_packet_tip_format, limit, this.hongbao?.amount.numberFormat()
                            ?: "")
            findViewById<TextView>(R.id.tvPrice).text =
                    context.getString(R.string.元f, this.amount.numberFormat() ?: "")
            // packetInfo is a private val, so it is smart-cast to non-null inside run and can be
            // passed straight to the lambda.
            findViewById<TextView>(R.id.tvOpen).setOnClickListener { dismiss();onOpenClickListener?.invoke(packetInfo) }
        }
    }
}
