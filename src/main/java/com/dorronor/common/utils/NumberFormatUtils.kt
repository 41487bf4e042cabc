/*
 * Builds a new formatter on each call: prices with ¥ and two decimals, other numbers with at most
 * two.
 */
package com.dorronor.common.utils

import java.text.DecimalFormat
import java.text.NumberFormat

object NumberFormatUtils {
    fun getPriceFormat(): NumberFormat = DecimalFormat("¥0.00")

    fun getNumberFormat(): NumberFormat = DecimalFormat("0.##")
}
