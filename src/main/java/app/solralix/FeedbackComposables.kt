/*
 * Holds four composable lambdas as static fields, through @JvmField, so callers share them. Each
 * one wraps a singleton lambda Instance with its own fixed integer key and false as the third
 * argument.
 */
package app.solralix

import app.immutable.ComposableLambda

object FeedbackComposables {
    @JvmField
    val listPlaceholder: ComposableLambda =
        ComposableLambda(-268929778, ListPlaceholderLambda.Instance, false)

    @JvmField
    val reasonCheckbox: ComposableLambda =
        ComposableLambda(62860749, ReasonCheckboxLambda.Instance, false)

    @JvmField
    val tellUsMoreLabel: ComposableLambda =
        ComposableLambda(-1508421046, TellUsMoreLambda.Instance, false)

    @JvmField
    val sendButtonLabel: ComposableLambda =
        ComposableLambda(1587412057, SendButtonLambda.Instance, false)
}
