/*
 * Lazily builds a log line printing the timer template's properties for the progress template.
 */
package app.format

internal class TimerProgressTemplateLog(val builder: TimerTemplateBuilder) : () -> String {
    override fun invoke(): String = "${builder.tag} " +
            "buildExpandedProgressTemplate() : Template: ${builder.template.properties}"
}
