/*
 * Lazily builds a log line printing the timer template's properties for the timer template.
 */
package app.format

internal class TimerTimerTemplateLog(val builder: TimerTemplateBuilder) : () -> String {
    override fun invoke(): String = "${builder.tag} " +
            "buildExpandedTimerTemplate() : Template: ${builder.template.properties}"
}
