// Stand-in for the Solsavik analytics SDK (not served): a resolved deep link.
package com.solsavik.sdk

class DeepLink(val url: String?)
