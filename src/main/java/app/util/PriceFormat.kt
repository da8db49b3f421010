package app.util

import java.text.NumberFormat
import java.util.Locale

/** A price in rupees with Indian digit grouping, e.g. 123456 as "1,23,456". */
fun formatPrice(price: Long): String = formatAmount(price)

/** An amount with Indian digit grouping and at most two decimals, e.g. 1234.5 as "1,234.5". */
fun formatAmount(amount: Number): String =
    NumberFormat.getNumberInstance(Locale("en", "IN")).apply { maximumFractionDigits = 2 }.format(amount)
