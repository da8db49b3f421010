/*
 * Compose disposable that releases one use of a shared InsetsHolder and, once no use remains,
 * removes the insets listener, insets animation callback and attach-state listener from the view.
 */
package app.layout.insets;

import android.view.View;

import java.util.WeakHashMap;

import core.ViewInsets;
import core.ViewSupport;
import androidx.compose.runtime.DisposableEffectResult;

public final class ViewDisposable implements DisposableEffectResult {
    public final InsetsHolder holder;
    public final View view;

    public ViewDisposable(InsetsHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void dispose() {
        InsetsHolder holder = this.holder;
        int i = holder.accessCount;
        // Detaching happens only on the call that brings the count exactly to zero; a count
        // already at zero drops to -1 and nothing is detached.
        int i2 = i - 1;
        holder.accessCount = i2;
        // The last user detaches the listeners from the view
        if (i2 == 0) {
            View view = this.view;
            WeakHashMap<View, ViewInsets> insetsByView = ViewSupport.insetsByView;
            ViewSupport.Api21.setInsetsListener(view, null);
            ViewSupport.setInsetsAnimationCallback(view, null);
            view.removeOnAttachStateChangeListener(holder.attachStateListener);
        }
    }
}
