/*
 * Variant 0 returns a fixed message saying the primary container is about to be created. Any other
 * variant returns TimePickerFragment.p0().
 */
package inapp.view;

import com.moengage.pushbase.internal.fragments.TimePickerFragment;

import kotlin.jvm.functions.Function0;

public final class TimePickerLogSupplier implements Function0 {
    public final int variant;

    public TimePickerLogSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "InApp_8.6.0_ViewEngine createPrimaryContainer() : will create primary container";
            default:
                return TimePickerFragment.p0();
        }
    }
}
