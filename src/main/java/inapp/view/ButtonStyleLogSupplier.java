/*
 * Logs style data in one of two ways chosen by the variant. Variant 0 appends the style object
 * after a cast. Any other variant casts it to a different type and logs a new value built from two
 * of its fields.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;

public final class ButtonStyleLogSupplier implements Function0 {
    public final xv.g_2 $styleData;
    public final int variant;

    public ButtonStyleLogSupplier(xv.g_2 styleData, int variant) {
        this.variant = variant;
        this.$styleData = styleData;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The cast has to match the variant, because a style object of the other type
                // throws ClassCastException.
                return "InApp_8.6.0_ViewEngine createButton() : Style: " + ((xv.a_2) this.$styleData);
            default:
                xv.f_2 gifStyle = (xv.f_2) this.$styleData;
                // Both fields are cast to int, j before i, before the value is built.
                return "InApp_8.6.0_ViewEngine loadGif() : Real dimensions: " + new st.u_2((int) gifStyle.j, (int) gifStyle.i);
        }
    }
}
