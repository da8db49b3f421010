/*
 * Listener that performs one-time Hilt member injection into a FixedMockTestListActivity once its
 * context is available: it checks the activity's injected flag and, if unset, casts the activity's
 * generated component to FixedMockTestListInjector and passes it the activity.
 */
package app.mocktest.compose;

import android.content.Context;

import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestListActivity;
import com.caldanix.android.fixedmocktestseries.ui.Hilt_FixedMockTestListActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class FixedMockTestListInjectionCallback implements OnContextAvailableListener {
    public final Hilt_FixedMockTestListActivity activity;

    public FixedMockTestListInjectionCallback(final Hilt_FixedMockTestListActivity hilt_FixedMockTestListActivity) {
        this.activity = hilt_FixedMockTestListActivity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        // The held activity must be a FixedMockTestListActivity, and its component a
        // FixedMockTestListInjector, or the casts below throw ClassCastException.
        final Hilt_FixedMockTestListActivity activity = this.activity;
        // Setting injected before injecting means later calls skip this block.
        if (!activity.injected) {
            activity.injected = true;
            ((FixedMockTestListInjector)activity.generatedComponent()).injectFixedMockTestListActivity((FixedMockTestListActivity)activity);
        }
    }
}
