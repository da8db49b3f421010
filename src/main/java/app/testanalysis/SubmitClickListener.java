/*
 * Dialog button handler for submitting a test. While the pager's paging is disabled it shows the
 * submit_test_ toast; otherwise it opens the owner's analysis.
 */
package app.testanalysis;

import android.content.DialogInterface;

import app.content.util.ToastUtil;
import com.caldanix.android.R;

public final class SubmitClickListener implements DialogInterface.OnClickListener
{
    public final StorefrontQuestionsContainerFragment owner;

    public SubmitClickListener(StorefrontQuestionsContainerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        StorefrontQuestionsContainerFragment owner = this.owner;
        // Disabled paging blocks opening the analysis; the user sees the toast instead.
        if (!owner.pager.getPagingEnabled())
        {
            ToastUtil.show(owner.getActivity(), owner.getResources().getString(R.string.submit_test_));
        }
        else
        {
            owner.openAnalysis();
        }
    }
}
