/*
 * Supplies the fixed log message used when onInboxOpen() finds no instance.
 */
package cards2

class InboxOpenErrorLogger : () -> String {

    override fun invoke(): String {
        return "CardsCore_2.1.0_MoECardHelper onInboxOpen() : Instance not found"
    }

    companion object {
        public val instance = InboxOpenErrorLogger()
    }
}
