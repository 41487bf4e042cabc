/*
 * Gathers shared extension helpers. String conversions to numbers and colors fall back to fixed
 * defaults instead of throwing, and formatting goes through NumberFormatUtils. It also builds a
 * confirm-then-dial dialog, loads images with Glide, converts dp and sp to pixels, looks up
 * ViewModels, and ties Disposables to a BaseViewModel.
 */
package com.dorronor.common.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.util.TypedValue
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorronor.common.viewmodel.BaseViewModel
import com.dorronor.waimai.R

import io.reactivex.disposables.Disposable

fun String.moneyFormat(): String =
    NumberFormatUtils.getPriceFormat().format(this.toDoubleValue())

/**
 * A null receiver returns null rather than a formatted zero.
 */
fun String?.numberFormat(): String? {
    return this?.let {
        NumberFormatUtils.getNumberFormat().format(it.toDoubleValue())
    }
}

fun Double.moneyFormat(): String =
    NumberFormatUtils.getPriceFormat().format(this)

/**
 * Any parse failure yields 0L; for example, both "12a" and "" give 0.
 */
fun String.toLongValue(): Long {
    return try {
        this.toLong()
    } catch (e: Exception) {
        0L
    }
}

/**
 * Both a null receiver and unparseable text yield 0.
 */
fun String?.toIntValue(): Int {
    return try {
        this?.toInt() ?: 0
    } catch (e: Exception) {
        0
    }
}

fun String.toDoubleValue(): Double {
    return try {
        this.toDouble()
    } catch (e: Exception) {
        0.0
    }
}

fun String.toFloatValue(): Float {
    return try {
        this.toFloat()
    } catch (e: Exception) {
        0.0f
    }
}

/**
 * Invalid color strings fall back to dark gray #333333, whereas parseColor below falls back to
 * white.
 */
@ColorInt
fun String.toColor(): Int {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        Color.parseColor("#333333")
    }
}

/**
 * Negative only dismisses; positive opens the dialer first and then dismisses.
 */
fun getCallPhoneDialog(context: Context, phoneNum: String): Dialog {
    return AlertDialog.Builder(context)
        .setMessage(context.getString(R.string.mall_拨打电话fm, phoneNum))
        .setNegativeButton(R.string.mall_cancel) { di, _ ->
            di.dismiss()
        }
        .setPositiveButton(R.string.确定) { di, which ->
            callPhone(context, phoneNum)
            di.dismiss()
        }
        .create()
        .apply {
            // The button tint is applied in the show listener because the buttons can be fetched
            // once the dialog is shown.
            setOnShowListener { dialog ->
                getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(
                        ContextCompat.getColor(context, R.color.mall_color_00A6F0)
                    )

                getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(
                        ContextCompat.getColor(context, R.color.mall_color_00A6F0)
                    )
            }
        }
}

fun callPhone(context: Context, phoneNum: String) {
    // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:$phoneNum")
    // NEW_TASK lets this start from a non-Activity context.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

fun getStatusBarHeight(activity: Activity): Int {
    val frame = Rect()
    activity.window.decorView.getWindowVisibleDisplayFrame(frame)
    // The visible frame's top stands for the status bar height, which depends on the decor view
    // having been laid out.
    return frame.top
}

/**
 * 注册一个Disposable，方便在activity被销毁时，将所有Disposable取消订阅
 */
fun <T : BaseViewModel> Disposable.register(baseViewModel: T) {
    // Registration is delegated to the ViewModel, which holds the Disposable.
    baseViewModel.register(this)
}

/**
 * 获取 ViewModel
 */
fun <T : BaseViewModel> FragmentActivity.obtainViewModel(clazz: Class<T>): T =
    ViewModelProviders.of(this)[clazz]


/**
 * 获取 ViewModel
 */
fun <T : BaseViewModel> Fragment.obtainViewModel(clazz: Class<T>): T =
    ViewModelProviders.of(this)[clazz]


/**
 * Unlike toColor, a failed parse returns white.
 */
fun String.parseColor(): Int {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        Color.WHITE
    }
}

fun ImageView.loadImage(url: String?) {
    // A null or empty URL returns without touching the view, so a recycled ImageView keeps its
    // previous image.
    if (url.isNullOrEmpty()) return
    Glide.with(this)
        .asBitmap()
        .load(url)
        .into(this)
}

/**
 * The radius defaults to 2 and is passed unchanged to GlideRoundTransform.
 */
fun ImageView.loadRoundImage(url: String?, radius: Int = 2) {
    if (url.isNullOrEmpty()) return

    val requestOptions = RequestOptions()
        .transform(GlideRoundTransform(context, radius))

    Glide.with(this)
        .asBitmap()
        .load(url)
        .apply(requestOptions)
        .into(this)
}

/**
 * For example, 5dp at density 3 gives 15f; callers truncate with toInt.
 */
fun Int.dp2px(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    )
}

/**
 * Like dp2px, but the result also follows the user's font scale.
 */
fun Int.sp2px(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        context.resources.displayMetrics
    )
}
