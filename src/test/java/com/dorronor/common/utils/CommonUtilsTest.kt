/*
 * Robolectric tests for shared helpers: formatting and text conversions with their fallbacks, the
 * call-phone dialog, ViewModel scoping, Glide loading and dp/sp sizes. Tests needing an activity
 * start HomeActivity with launchHome and drain the main looper with idle, both from HomeTest.
 */
package com.dorronor.common.utils

import android.content.DialogInterface.*
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dorronor.common.viewmodel.BaseViewModel
import com.dorronor.waimai.*
import com.dorronor.waimai.activity.HomeActivity
import io.reactivex.disposables.Disposables
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {
    @Test
    fun moneyNumberAndConversions() {
        // Money always gets ¥ and two decimals, from text or a Double; numberFormat drops trailing
        // zeros, so "5.50" becomes "5.5".
        assertEquals(listOf("¥12.50", "¥3.00", "5.5"), listOf("12.5".moneyFormat(), 3.0.moneyFormat(), "5.50".numberFormat()))
        // List equality uses each element's equals, so the Long, Int, Double and Float must each
        // match in type too.
        assertEquals(listOf(12L, 7, 2.5, 1.5f), listOf("12".toLongValue(), "7".toIntValue(), "2.5".toDoubleValue(), "1.5".toFloatValue()))
        assertEquals(listOf(Color.RED, Color.BLUE), listOf("#FF0000".toColor(), "#0000FF".parseColor()))
    }

    @Test
    fun conversionsFallBackOnBadOrNullText() {
        // Bad text gives ¥0.00 or "0", but null stays null through numberFormat.
        assertEquals(listOf("¥0.00", null, "0"), listOf("abc".moneyFormat(), null.numberFormat(), "abc".numberFormat()))
        // "12.5" is not a valid Long, so it falls back to 0L rather than being truncated to 12.
        assertEquals(listOf(0L, 0, 0, 0.0, 0f), listOf("12.5".toLongValue(), null.toIntValue(), "x".toIntValue(), "x".toDoubleValue(), "x".toFloatValue()))
        // Bad colour text falls back differently per helper: toColor to #333333, parseColor to
        // white.
        assertEquals(listOf(Color.parseColor("#333333"), Color.WHITE), listOf("red?".toColor(), "red?".parseColor()))
    }

    @Test
    fun callPhoneDialogDialsOnOkOnly() {
        val activity = launchHome()
        // show() builds the AlertDialog's buttons; idle runs any work posted meanwhile.
        val dialog = getCallPhoneDialog(activity, "10086").apply { show() } as AlertDialog
        idle()
        assertEquals("拨打电话 10086？", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(List(2) { activity.getColor(R.color.mall_color_00A6F0) }, listOf(BUTTON_NEGATIVE, BUTTON_POSITIVE).map { dialog.getButton(it).currentTextColor })
        dialog.getButton(BUTTON_POSITIVE).performClick()
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        // The positive button must start a DIAL intent, not a call, for tel:10086 and dismiss the
        // dialog.
        assertEquals(listOf("android.intent.action.DIAL", "tel:10086", false), listOf(intent.action, intent.dataString, dialog.isShowing))

        val cancelled = getCallPhoneDialog(activity, "10086").apply { show() } as AlertDialog
        cancelled.getButton(BUTTON_NEGATIVE).performClick()
        idle()
        // Cancelling dismisses without starting any activity.
        assertEquals(listOf(false, null), listOf(cancelled.isShowing, shadowOf(activity).nextStartedActivity))
    }

    @Test
    fun viewModelIsKeptUntilItsOwnerIsDestroyed() {
        // destroy() later clears the activity's ViewModelStore, which runs onCleared.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "f").commitNow() }
        val (viewModel, fragmentViewModel) = listOf(activity.obtainViewModel(BaseViewModel::class.java), fragment.obtainViewModel(BaseViewModel::class.java))
        // Repeat calls must return the same instance per owner, while activity and fragment get
        // separate ones.
        assertEquals(listOf(viewModel, fragmentViewModel), listOf(activity.obtainViewModel(BaseViewModel::class.java), fragment.obtainViewModel(BaseViewModel::class.java)))
        assertNotSame(viewModel, fragmentViewModel)
        val disposable = Disposables.empty().apply { register(viewModel) }
        assertFalse(disposable.isDisposed)
        controller.destroy()
        assertTrue(disposable.isDisposed)
    }

    @Test
    fun imagesLoadAndRoundImageGetsRoundCorners() {
        val activity = launchHome()
        // A fixed 40x40 layout gives Glide a target size without a layout pass.
        val (plain, round) = List(2) { ImageView(activity).apply { layout(0, 0, 40, 40) } }
        plain.loadImage("file:///android_asset/logo.png")
        round.loadRoundImage("file:///android_asset/logo.png", 10)
        assertTrue(imagesLoaded(plain, round))
        // The logo is opaque: only rounded corners bring transparency.
        assertEquals(listOf(false, true), listOf(plain, round).map { (it.drawable as BitmapDrawable).bitmap.hasAlpha() })
        val shown = plain.drawable
        // Null or empty URLs must leave the shown drawable as it is.
        plain.loadImage(null)
        plain.loadRoundImage("")
        assertSame(shown, plain.drawable)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun sizesFollowTheScreen() {
        val activity = launchHome()
        // xxhdpi has density 3, so 5 dp is 15 px and, at the default font scale, 14 sp is 42 px.
        assertEquals(listOf(15f, 42f), listOf(5.dp2px(activity), 14.sp2px(activity)))
        assertEquals(0, getStatusBarHeight(activity))
    }
}
