/*
 * Robolectric tests for VipRedPacketDialog and VipTipDialog: the texts they show, how taps reach
 * their callbacks and when they close.
 */
package com.dorronor.waimai.dialog

import android.app.Dialog
import android.view.*
import android.widget.*
import com.dorronor.waimai.*
import com.dorronor.waimai.model.VipRedPacketBean.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipDialogsTest {
    /**
     * Builds RedPacketBean items with the given amounts, in order.
     */
    private fun packets(vararg amounts: String) = amounts.map { RedPacketBean().apply { amount = it } }

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    private fun Dialog.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }

    @Test
    fun redPacketSheetListsPacketsAndUpdates() {
        val packets = packets("5", "10")
        val dialog = VipRedPacketDialog(launchHome(), packets)
        var picked: RedPacketBean? = null
        dialog.onItemClickListener = { picked = it }
        dialog.show()
        idle()
        // The sheet is expected to span the window width and sit at the bottom.
        assertEquals(listOf(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM), dialog.window.attributes.run { listOf(width, gravity) })
        val list = dialog.findViewById<ViewGroup>(R.id.rvList)
        assertEquals(listOf("5", "10"), list.texts())
        list.getChildAt(1).performClick()
        assertSame(packets[1], picked)
        // updateData replaces the list rather than appending to it, so only "20" remains once idle
        // lets the list relayout.
        dialog.updateData(packets("20"))
        idle()
        assertEquals(listOf("20"), list.texts())
        dialog.click(R.id.ivClose)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun tipDialogShowsPacketAndOpensIt() {
        val packet = PacketBean().apply {
            hongbao_amount = "8"
            limit = "30"
            hongbao = packets("5.50")[0]
            amount = "9.90"
        }
        val dialog = VipTipDialog(launchHome(), packet)
        var opened: PacketBean? = null
        dialog.onOpenClickListener = { opened = it }
        dialog.show()
        // The expected width is the 320 px default screen less 106, giving 214.
        assertEquals(320 - 106, dialog.window.attributes.width)
        // Amounts are expected with trailing zeros dropped: "5.50" shows as 5.5 and "9.90" as 9.9.
        assertEquals(listOf("8元红包", "满30元可用，立减5.5元", "9.9元"), dialog.texts(R.id.tvHbTitle, R.id.tvHbDetail, R.id.tvPrice))
        dialog.click(R.id.tvOpen)
        // Open must pass the same packet to the callback and close the dialog.
        assertEquals(listOf(packet, false), listOf(opened, dialog.isShowing))
    }

    @Test
    fun tipDialogWithoutPacketKeepsLayoutDefaults() {
        val dialog = VipTipDialog(launchHome(), null).apply { show() }
        assertEquals(listOf("", "", "", "开"), dialog.texts(R.id.tvHbTitle, R.id.tvHbDetail, R.id.tvPrice, R.id.tvOpen))
        // Without a packet, open leaves the dialog showing; only close dismisses it.
        dialog.click(R.id.tvOpen)
        assertTrue(dialog.isShowing)
        dialog.click(R.id.ivClose)
        assertFalse(dialog.isShowing)
    }
}
