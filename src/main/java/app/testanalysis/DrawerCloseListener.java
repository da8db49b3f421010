/*
 * Dialog button handler that closes the owner's navigation drawer when the question chooser panel
 * is open in it, and then dismisses the dialog.
 */
package app.testanalysis;

import android.content.DialogInterface;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerCloseListener implements DialogInterface.OnClickListener {
    public final StorefrontQuestionsContainerFragment owner;

    public DrawerCloseListener(StorefrontQuestionsContainerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String str = StorefrontQuestionsContainerFragment.uploadUrl;
        StorefrontQuestionsContainerFragment owner = this.owner;
        // With no fragment view or no drawer, the drawer step is skipped, but the dialog is still
        // dismissed below.
        if (owner.getView() != null && owner.drawerLayout != null) {
            View view = owner.questionChooserView;
            if (view != null && owner.drawerLayout.isDrawerOpen(view)) {
                owner.drawerLayout.closeDrawers();
            }
        }
        dialog.dismiss();
    }
}
