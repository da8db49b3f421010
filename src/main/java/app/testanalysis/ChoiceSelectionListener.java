/*
 * Keeps a caller-owned HashSet in step with a multi-choice dialog by adding the index of each
 * checked item and removing the index of each unchecked one.
 */
package app.testanalysis;

import android.content.DialogInterface;

import java.util.HashSet;

public final class ChoiceSelectionListener implements DialogInterface.OnMultiChoiceClickListener
{
    public final HashSet selected;

    public ChoiceSelectionListener(HashSet selected)
    {
        this.selected = selected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked)
    {
        String str = StorefrontQuestionsContainerFragment.uploadUrl;
        if (isChecked)
        {
            // which is autoboxed to Integer; adding an index already present, or removing one that
            // is absent, leaves the set unchanged.
            this.selected.add(which);
        }
        else
        {
            this.selected.remove(which);
        }
    }
}
