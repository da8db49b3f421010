/*
 * Builds a styleContainer() log line from the border width and radius captured at construction.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;

public final class BorderLogSupplier implements Function0 {
    public final int $borderRadius;
    public final int $borderWidth;

    public BorderLogSupplier(int borderWidth, int borderRadius) {
        this.$borderWidth = borderWidth;
        this.$borderRadius = borderRadius;
    }

    @Override
    public final Object invoke() {
        // The text is built on each invoke(). For example, width 2 and radius 8 end the line with
        // "borderWidth: 2, borderRadius: 8".
        return "InApp_8.6.0_ViewEngine styleContainer() : borderWidth: " + this.$borderWidth + ", borderRadius: " + this.$borderRadius;
    }
}
