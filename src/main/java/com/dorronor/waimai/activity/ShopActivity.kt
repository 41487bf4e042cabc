package com.dorronor.waimai.activity

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

/** The shop page, opened with the shop and the product to select. */
class ShopActivity : AppCompatActivity() {
    companion object {
        fun buildSelectProductIntent(context: Context, shopId: String, productId: String): Intent =
            Intent(context, ShopActivity::class.java)
                .putExtra("shop_id", shopId)
                .putExtra("product_id", productId)
    }
}
