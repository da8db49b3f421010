/*
 * Lazy log-message supplier. Variant 0 returns a fixed addAction() message saying the activity was
 * null, and any other variant returns DatePickerFragment.p0().
 */
package inapp.view;

import com.moengage.pushbase.internal.fragments.DatePickerFragment;

import kotlin.jvm.functions.Function0;

public final class AddActionLogSupplier implements Function0 {
    public final int variant;

    public AddActionLogSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "InApp_8.6.0_ViewEngine addAction() : Activity is null, Returning";
            default:
                return DatePickerFragment.p0();
        }
    }
}
