/*
 * Returns one of two fixed log lines. Variant 0 reports that the primary-container dimensions are
 * done, and any other variant reports that addAction() returned because no activity was available.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;

public final class DimensionsCompletedLogSupplier implements Function0 {
    public final int variant;

    public DimensionsCompletedLogSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "InApp_8.6.0_ViewEngine setPrimaryContainerDimensions() : completed";
            default:
                return "InApp_8.6.0_ViewEngine addAction() : Activity is null, Returning";
        }
    }
}
