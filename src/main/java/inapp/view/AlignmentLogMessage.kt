/*
 * Builds the log text that reports the container alignment given at construction.
 */
package inapp.view

import layout.ViewAlignment

internal class AlignmentLogMessage(
    private val alignment: ViewAlignment
) : () -> String {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils alignContainer() : alignment: $alignment"

    }

}
