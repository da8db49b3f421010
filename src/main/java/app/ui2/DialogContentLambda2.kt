package app.ui2

import p1.UiComposer

/**
 * Redraws the dialog content with the caller's change flags forced.
 */
class DialogContentLambda2(
    val owner: NetworkTypePermissionDialog,
    val onResult: Function1<Boolean, Unit>,
    val changedFlags: Int
) : Function2<UiComposer?, Int, Unit> {
    override fun invoke(composer: UiComposer?, i: Int) {
        // Bit 0 is always set on top of the caller's flags, e.g. 4 becomes 5.
        val e = com.google.gson.internal.b_2.e(this.changedFlags or 1)
        owner.composeScaffold(this.onResult, composer, e)
    }
}
