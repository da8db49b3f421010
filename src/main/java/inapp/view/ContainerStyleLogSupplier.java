/*
 * Variant 0 returns a fixed styleContainer() log prefix, and any other variant returns
 * DatePickerFragment.o0(). The branch is fixed by the variant given at construction.
 */
package inapp.view;

import com.moengage.pushbase.internal.fragments.DatePickerFragment;

import kotlin.jvm.functions.Function0;

public final class ContainerStyleLogSupplier implements Function0 {
    public final int variant;

    public ContainerStyleLogSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "InApp_8.6.0_ViewEngine styleContainer() : ";
            default:
                return DatePickerFragment.o0();
        }
    }
}
