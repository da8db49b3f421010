/*
 * Implements PaddingValues by forwarding each intrinsic size query to a PaddingValues held in a
 * MutableState built by h_2.k. Each call reads the state's current value, so replacing that value
 * changes later answers without replacing this object.
 */
package app.compose;

import app.layout.insets.Insets;
import app.layout.insets.PaddingValues;
import androidx.compose.runtime.MutableState;
import app.units.Density;
import app.units.LayoutDirection;
import com.google.gson.internal.h_2;

public final class LazyIntrinsicPolicy implements PaddingValues {
    public final MutableState lazyDelegate;

    public LazyIntrinsicPolicy() {
        // The no-argument form starts with a new Insets as the delegate.
        this(new Insets());
    }

    public LazyIntrinsicPolicy(PaddingValues paddingValues) {
        this.lazyDelegate = h_2.k(paddingValues);
    }

    @Override // app.layout.insets.PaddingValues
    public final int maxIntrinsicHeight(Density density, LayoutDirection layoutDirection) {
        // The cast requires the state to hold a PaddingValues; any other value throws
        // ClassCastException on every query.
        return ((PaddingValues) this.lazyDelegate.getValue()).maxIntrinsicHeight(density, layoutDirection);
    }

    @Override // app.layout.insets.PaddingValues
    public final int maxIntrinsicWidth(Density density) {
        return ((PaddingValues) this.lazyDelegate.getValue()).maxIntrinsicWidth(density);
    }

    @Override // app.layout.insets.PaddingValues
    public final int minIntrinsicHeight(Density density, LayoutDirection layoutDirection) {
        return ((PaddingValues) this.lazyDelegate.getValue()).minIntrinsicHeight(density, layoutDirection);
    }

    @Override // app.layout.insets.PaddingValues
    public final int minIntrinsicWidth(Density density) {
        return ((PaddingValues) this.lazyDelegate.getValue()).minIntrinsicWidth(density);
    }
}
