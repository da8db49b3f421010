/*
 * Supplies a fixed log line recording that the activity is being finished.
 */
package inapp.view

internal object FinishActivityLogMessage : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils dismissMoEngageActivityIfNeeded() : Finishing MoEngage Activity"
    }

}
