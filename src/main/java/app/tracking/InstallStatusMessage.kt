/*
 * Builds the trackInstallOrUpdate log line, appending the given app status through its toString
 * when invoked.
 */
package app.tracking

import com.moengage.core.model.AppStatus

internal class InstallStatusMessage(private val handler: AttributeHandler, private val status: AppStatus): Function0<String> {
    override fun invoke(): String {
        return "Core_DataTrackingHandler trackInstallOrUpdate() : Status: $status"
    }
}
