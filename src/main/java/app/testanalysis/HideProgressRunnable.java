/*
 * Runnable, meant to be posted, that hides the progress bar of a test analysis overview screen.
 */
package app.testanalysis;

import android.view.View;

import app.databinding2.TestAnalysisOverviewBinding;
import com.caldanix.android.R;

public final class HideProgressRunnable implements Runnable
{
    public final TestAnalysisOverviewFragment owner;

    public HideProgressRunnable(TestAnalysisOverviewFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        TestAnalysisOverviewBinding binding = this.owner.binding;
        // A null binding skips the lookup, so the task does nothing if it runs after the binding
        // has been cleared.
        if (binding != null)
        {
            this.owner.findView(R.id.progressBar).setVisibility(View.GONE);
        }
    }
}
