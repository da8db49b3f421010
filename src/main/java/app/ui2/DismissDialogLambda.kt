/*
 * Zero-argument callback that calls dismiss on the held fragment each time it runs.
 */
package app.ui2

class DismissDialogLambda(val fragment: ClassExtendedFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
