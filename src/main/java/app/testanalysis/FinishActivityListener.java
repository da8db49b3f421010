/*
 * Dialog button handler that ends the quiz screen by finishing the owner's host activity.
 */
package app.testanalysis;

import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final StorefrontQuestionsContainerFragment owner;

    public FinishActivityListener(StorefrontQuestionsContainerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StorefrontQuestionsContainerFragment owner = this.owner;
        // The flag is set before finish() so it is already true for any page-change handling the
        // owner runs while the activity closes.
        owner.ignorePageChange = true;
        owner.activity.finish();
    }
}
