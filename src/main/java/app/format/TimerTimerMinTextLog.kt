/*
 * Lazily builds the log line reporting missing minimum text for the timer template.
 */
package app.format

internal class TimerTimerMinTextLog(val builder: TimerTemplateBuilder) : () -> String {
    override fun invoke(): String = "${builder.tag} buildExpandedTimerTemplate() : Does not have minimum text."
}
