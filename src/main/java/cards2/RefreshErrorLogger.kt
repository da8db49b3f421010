/*
 * Supplies the fixed log message used when onRefresh() finds no instance.
 */
package cards2

class RefreshErrorLogger : () -> String {

    override fun invoke(): String {
        return "CardsCore_2.1.0_MoECardHelper onRefresh() : Instance not found"
    }

    companion object {
        public val instance = RefreshErrorLogger()
    }
}
