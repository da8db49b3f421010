/*
 * Returns one of two fixed log lines. Variant 0 announces container styling, and any other variant
 * announces the start of custom rating bar creation.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;

public final class RatingBarLogSupplier implements Function0 {
    public final int variant;

    public RatingBarLogSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "InApp_8.6.0_ViewEngine styleContainer() : will style container";
            default:
                return "InApp_8.6.0_ViewEngine createCustomRatingBar() : ";
        }
    }
}
