/*
 * Supplies a message reporting the layout gravity integer given at construction.
 */
package inapp.view

internal class GravityPositionLog(private val position: Int) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils getLayoutGravityFromPosition(): layout gravity: $position"
    }
}
