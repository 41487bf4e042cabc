/*
 * Callback for a tap on an adapter row, given its position and item.
 */
package com.dorronor.common.listener

interface BaseListener<T> {
    fun onItemClick(position: Int, data: T)
}
