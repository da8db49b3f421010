/*
 * Returns a createButton() log line that names the widget about to be built, using the widget's
 * string form.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;

public final class ButtonWidgetLogSupplier implements Function0 {
    public final qv.q_2 $widget;

    public ButtonWidgetLogSupplier(qv.q_2 widget) {
        this.$widget = widget;
    }

    @Override
    public final Object invoke() {
        return "InApp_8.6.0_ViewEngine createButton() : Will create button widget " + this.$widget;
    }
}
