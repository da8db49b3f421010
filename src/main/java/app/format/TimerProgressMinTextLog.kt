/*
 * Lazily builds the log line reporting missing minimum text for the progress template.
 */
package app.format

internal class TimerProgressMinTextLog(val builder: TimerTemplateBuilder) : () -> String {
    override fun invoke(): String = "${builder.tag} buildExpandedProgressTemplate() : Does not have minimum text."
}
