/*
 * Calls owner.showPermissionContent again with the captured message, count and onResult, the given
 * composer, and flags with bit 0 set passed through b_2.e; extraFlag is ignored.
 */
package app.ui2

class PermissionContentLambda(
    private val owner: ComposeDialogFragment,
    private val message: String,
    private val count: Int,
    private val onResult: (Boolean) -> Unit,
    private val flags: Int
) : (p1.i_2, Int) -> Unit {
    override fun invoke(composer: p1.i_2, extraFlag: Int) {
        owner.showPermissionContent(
            message,
            count,
            onResult,
            composer,
            com.google.gson.internal.b_2.e(flags or 1)
        )
    }
}
