/*
 * Holds an optional redirect link and is built only through Builder, whose link stays an empty
 * string if setRedirectLink is never called.
 */
package com.solsavik.sdk.dynamic_link

class IosParameters private constructor(val redirectLink: String?) {

    class Builder {
        private var redirectLink: String = ""

        fun setRedirectLink(redirectLink: String): Builder = apply {
            this.redirectLink = redirectLink
        }

        fun build(): IosParameters =
            IosParameters(redirectLink)
    }
}
