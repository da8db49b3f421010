/*
 * Labels a captured dimension for logging. Variant 0 labels it as a button's campaign dimension,
 * and any other variant as the final size of a loaded GIF. The text is built only when invoke()
 * runs.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;

public final class LoadGifLogSupplier implements Function0 {
    public final st.u_2 $dimensions;
    public final int variant;

    public LoadGifLogSupplier(st.u_2 viewDimension, int variant) {
        this.variant = variant;
        this.$dimensions = viewDimension;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        st.u_2 viewDimension = this.$dimensions;
        switch (variant) {
            case 0:
                return "InApp_8.6.0_ViewEngine createButton() : Campaign Dimension: " + viewDimension;
            default:
                return "InApp_8.6.0_ViewEngine loadGif() : Final Dimensions: " + viewDimension;
        }
    }
}
