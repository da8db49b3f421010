/*
 * Dialog button handler that only restarts the owner's timer.
 */
package app.testanalysis;

import android.content.DialogInterface;

public final class ResetTimerListener implements DialogInterface.OnClickListener
{
    public final StorefrontQuestionsContainerFragment owner;

    public ResetTimerListener(StorefrontQuestionsContainerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.owner.timer.restartTimer();
    }
}
