/*
 * Supplies a message that reports the ids of both views, read each time it is invoked rather than
 * at construction.
 */
package inapp.view

import android.view.View

internal class BackPressSetupLog(private val inAppView: View, private val focusView: View) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.6.0_ViewEngineUtils handleBackPress() : will set back press handling, inAppView.id: ${inAppView.id} focusView.id: ${focusView.id}"
    }
}
