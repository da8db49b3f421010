/*
 * Immutable record of a debugging session's subject, state, log level, time window, workspace,
 * environment, device, unique id and timezone.
 */
package debugger

data class DebuggerInfo(
    val subject : String,
    val debuggerStatus : DebuggerState,
    val logLevel : String,
    val startTime : String,
    val endTime : String,
    val workspaceId : String,
    val environment : String,
    val deviceId : String,
    val uniqueId : String,
    val timeZone : String,
)
