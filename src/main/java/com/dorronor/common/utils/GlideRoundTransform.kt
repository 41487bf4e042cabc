/*
 * Supplies a Glide transformation whose rounded output and disk cache key both depend on one pixel
 * radius fixed at construction.
 */
package com.dorronor.common.utils

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.security.MessageDigest

/** Rounds a bitmap's corners by [radius] dp. */
class GlideRoundTransform(context: Context, radius: Int) : BitmapTransformation() {
    /**
     * Uses the context's density: at xxhdpi the tests show 5 dp as 15 px.
     */
    private val radiusPx = radius.dp2px(context).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radiusPx)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Keying by the pixel radius keeps results rounded by different radii apart in the cache.
        messageDigest.update("GlideRoundTransform$radiusPx".toByteArray())
    }
}
