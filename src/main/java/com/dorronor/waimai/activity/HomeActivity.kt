/*
 * Launcher that parses a JSON array of shops from assets with Gson and shows them in a vertical
 * list built in code, with no layout resource.
 */
package com.dorronor.waimai.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorronor.common.adapter.HomeRecommendShopAdapter
import com.dorronor.waimai.model.ShopItems
import com.google.gson.Gson

/** The launcher: the home's recommended shops, from assets/home_shops.json. */
class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read on the main thread; a missing or malformed asset throws out of onCreate.
        val shops = assets.open("home_shops.json").reader().use {
            Gson().fromJson(it, Array<ShopItems>::class.java)
        }
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@HomeActivity)
            // Data is added before the adapter is attached, so no change notification is needed.
            adapter = HomeRecommendShopAdapter(this@HomeActivity).apply { addData(shops.asList()) }
        })
    }
}
