package com.caldanix.android.lcs.ui

// Forwards a String result to onResult
class StringCallbackLambda(
    val onResult: (String) -> Unit
) : (String) -> Unit{

    override fun invoke(it: String) {
        // Passes the string through unchanged.
        onResult(it)
    }

}
