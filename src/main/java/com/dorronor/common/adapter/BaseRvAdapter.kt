/*
 * Generic RecyclerView adapter: items sit in a mutable list, subclasses choose a layout per view
 * type and bind rows, and taps go to an optional listener. addData and clearData change the list
 * without notifying the adapter, so changes made after it is attached show only once the caller
 * notifies it.
 */
package com.dorronor.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorronor.common.listener.BaseListener

abstract class BaseRvAdapter<T>(context: Context) : RecyclerView.Adapter<BaseViewHolder>() {
    val data = mutableListOf<T>()
    val inflater: LayoutInflater = LayoutInflater.from(context)
    var listener: BaseListener<T>? = null

    fun addData(list: List<T>?) {
        // A null list is ignored; items are appended after those already held, duplicates
        // included.
        list?.let { data.addAll(it) }
    }

    fun clearData() = data.clear()

    fun setOnItemClickListener(listener: BaseListener<T>) {
        this.listener = listener
    }

    abstract fun getLayoutResourceId(viewType: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(inflater.inflate(getLayoutResourceId(viewType), parent, false))

    override fun getItemCount(): Int = data.size
}

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <V : View> getView(id: Int): V = itemView.findViewById(id)
}
