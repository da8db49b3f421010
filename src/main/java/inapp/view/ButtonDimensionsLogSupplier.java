/*
 * Formats a captured dimension value into one of two log lines. Variant 0 labels it as the pop-up
 * view's dimensions, and any other variant labels it as a button's final dimensions.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;

public final class ButtonDimensionsLogSupplier implements Function0 {
    public final st.u_2 $dimensions;
    public final int variant;

    /**
     * The constructor takes the dimension first and the variant second.
     */
    public ButtonDimensionsLogSupplier(st.u_2 viewDimension, int variant) {
        this.variant = variant;
        this.$dimensions = viewDimension;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        st.u_2 viewDimension = this.$dimensions;
        switch (variant) {
            case 0:
                // The value is appended through ordinary string conversion, only when invoke()
                // runs.
                return "InApp_8.6.0_ViewEngine createPopUp() : Pop up view Dimensions: " + viewDimension;
            default:
                return "InApp_8.6.0_ViewEngine createButton() : Final Dimensions: " + viewDimension;
        }
    }
}
