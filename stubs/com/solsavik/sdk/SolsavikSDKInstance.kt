// Stand-in for the Solsavik analytics SDK (not served): the initialised SDK's state.
package com.solsavik.sdk

class SolsavikSDKInstance(val apiKey: String, val solsavikId: String) {
    /** The advertising id; none is available on this host. */
    var gaid: String? = null
}
