package app.mocktest.compose;

import android.content.Context;

import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestListActivity;
import com.caldanix.android.fixedmocktestseries.ui.Hilt_FixedMockTestListActivity;

import u.b_2;

/**
 * Runs injection for a FixedMockTestListActivity when callback a fires, at most once per activity.
 */
public final class FixedMockTestListInjectionCallback implements b_2 {
    public final Hilt_FixedMockTestListActivity activity;

    public FixedMockTestListInjectionCallback(final Hilt_FixedMockTestListActivity hilt_FixedMockTestListActivity) {
        this.activity = hilt_FixedMockTestListActivity;
    }

    @Override
    public final void a(final Context context) {
        final Hilt_FixedMockTestListActivity activity = this.activity;
        // Setting injected before injecting means later calls to a skip this block.
        if (!activity.injected) {
            activity.injected = true;
            ((FixedMockTestListInjector)activity.X()).injectFixedMockTestListActivity((FixedMockTestListActivity)activity);
        }
    }
}
