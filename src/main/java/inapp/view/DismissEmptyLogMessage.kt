/*
 * Supplies a fixed log prefix, without detail text, for the activity-dismiss path.
 */
package inapp.view

internal object DismissEmptyLogMessage : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils dismissMoEngageActivityIfNeeded() : "
    }

}
