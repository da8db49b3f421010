/*
 * Supplier that returns the value of TimePickerFragment.n0() each time it is invoked.
 */
package app.ui.timepicker;

import com.moengage.pushbase.internal.fragments.TimePickerFragment;

import kotlin.jvm.functions.Function0;

public final class TimePickerSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return TimePickerFragment.n0();
    }
}
