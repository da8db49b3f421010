/*
 * Calls fragment.showContent again with the same onResult, and with flags passed through b_2.e
 * after bit 0 is set, so 6 becomes 7.
 */
package app.ui2

class ContentRecomposeLambda(
    private val fragment: LeaderboardDialogFragment,
    private val onResult: (Boolean) -> Unit,
    private val flags: Int
) : (p1.i_2, Int) -> Unit {
    override fun invoke(composer: p1.i_2, value: Int) {
        val changedFlags = com.google.gson.internal.b_2.e(flags or 1)
        fragment.showContent(onResult, composer, changedFlags)
    }
}
