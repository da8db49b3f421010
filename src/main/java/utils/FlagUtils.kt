package utils

/** A server flag sent as a number: 1 is set, anything else is not. */
fun Int.isTrue(): Boolean = this == 1
