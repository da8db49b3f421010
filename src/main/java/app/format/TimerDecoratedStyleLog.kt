/*
 * Lazily builds a log line with the hasButton and hasExactAlarmPermission flags used when picking
 * the decorated progress layout.
 */
package app.format

internal class TimerDecoratedStyleLog(
    val builder: TimerTemplateBuilder,
    val hasButton: Boolean,
    val hasExactAlarmPermission: Boolean
) : () -> String {
    override fun invoke(): String = "${builder.tag} " +
            "getDecoratedStyleExpandedProgressbarLayoutId() : hasButton: $hasButton, " +
            "hasExactAlarmPermission: $hasExactAlarmPermission"
}
