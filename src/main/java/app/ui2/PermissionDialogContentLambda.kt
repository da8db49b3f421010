/*
 * Composer callback that reruns ClassExtendedFragment.extendedClassContent for the held fragment,
 * passing changed with bit 1 set through b_2.e.
 */
package app.ui2

class PermissionDialogContentLambda(val fragment: ClassExtendedFragment, val changed: Int) :
    (p1.i_2, Int) -> Unit {
    override fun invoke(composer: p1.i_2, changedFlags: Int) {
        ClassExtendedFragment.extendedClassContent(fragment, composer, com.google.gson.internal.b_2.e(changed or 1))
    }
}
