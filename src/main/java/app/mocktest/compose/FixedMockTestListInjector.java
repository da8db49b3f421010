/*
 * Component contract for injecting members into a given FixedMockTestListActivity.
 */
package app.mocktest.compose;

import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestListActivity;

public interface FixedMockTestListInjector {
    public abstract void injectFixedMockTestListActivity(FixedMockTestListActivity activity);
}
