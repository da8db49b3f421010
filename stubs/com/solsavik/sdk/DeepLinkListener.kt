// Stand-in for the Solsavik analytics SDK (not served): receives resolved deep links.
package com.solsavik.sdk

interface DeepLinkListener {
    fun onDeepLinking(result: DeepLink)
}
