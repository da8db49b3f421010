/*
 * Value provider that, on each get call, reads one measurement setting chosen by the kind given at
 * construction. Kinds 1, 2 and 3 each map to their own lookup, and every other value takes the
 * default one. Each lookup takes the object from a static holder's get, casts it to the expected
 * type and returns the result of one call on it.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.dd_2;
import com.google.android.gms.internal.measurement.eb_2;
import com.google.android.gms.internal.measurement.fb_2;
import com.google.android.gms.internal.measurement.gd_2;
import com.google.android.gms.internal.measurement.oa_2;
import com.google.android.gms.internal.measurement.ra_2;

import java.util.List;

import storage.ContentTab;
import storage.ValueProvider;

public final class MeasurementSupplier implements ValueProvider {

    public final int kind;

    /**
     * Kind never changes after construction, so one instance always reads the same setting.
     */
    public MeasurementSupplier(int kind2) {
        this.kind = kind2;
    }

    @Override
    public final Object get() {
        // each branch reads ContentTab.entries first, so that class is loaded before the value is fetched
        switch (this.kind) {
            case 1: {
                List entries = ContentTab.entries;
                return ((eb_2) fb_2.b.get()).e();
            }
            case 2: {
                List entries = ContentTab.entries;
                return ((ra_2) oa_2.b.get()).d();
            }
            case 3: {
                List entries = ContentTab.entries;
                return ((ra_2) oa_2.b.get()).X();
            }
            // This branch covers 0, negative numbers and anything above 3.
            default: {
                List entries = ContentTab.entries;
                return ((gd_2) dd_2.b.get()).j();
            }
        }
    }
}
