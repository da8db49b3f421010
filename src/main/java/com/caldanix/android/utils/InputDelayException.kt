/*
 * Declares an exception type whose message is fixed and which always carries its own newly created
 * Throwable as the cause.
 */
package com.caldanix.android.utils

/**
 * No arguments are taken, so every instance has the same message and cause text.
 */
class InputDelayException : Exception("", Throwable(""))
