/*
 * Runs injection once for a purchase-history activity when its context becomes available. The
 * activity's injected flag guards the work, so later callbacks do nothing. On the first call it
 * takes the generated component as an ActivityComponent, casts the activity to
 * PurchaseHistoryActivity and calls onInject.
 */
package app.purchase.flow;

import android.content.Context;

import com.caldanix.android.purchase.ui.Hilt_PurchaseHistoryActivity;
import com.caldanix.android.purchase.ui.PurchaseHistoryActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PurchaseHistoryContextListener implements OnContextAvailableListener {

    public final Hilt_PurchaseHistoryActivity activity;

    public PurchaseHistoryContextListener(Hilt_PurchaseHistoryActivity context) {
        this.activity = context;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before the casts and onInject run, so it stays true even if one of
            // them throws, and injection is not attempted again.
            activity.injected = true;
            ActivityComponent component = (ActivityComponent) activity.generatedComponent();
            // Checks that the activity is a PurchaseHistoryActivity before injecting.
            PurchaseHistoryActivity purchaseHistoryActivity = (PurchaseHistoryActivity) activity;
            component.onInject();
        }
    }
}
