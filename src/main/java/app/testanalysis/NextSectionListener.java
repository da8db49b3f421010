/*
 * Dialog button handler that moves to the next section. It turns paging back on, ends any fake
 * drag in progress, sets ignorePageChange, and then asks the owner to open section currentSection
 * + 1.
 */
package app.testanalysis;

import android.content.DialogInterface;

import androidx.viewpager.widget.ViewPager;

public final class NextSectionListener implements DialogInterface.OnClickListener
{
    public final StorefrontQuestionsContainerFragment owner;

    public NextSectionListener(StorefrontQuestionsContainerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        StorefrontQuestionsContainerFragment owner = this.owner;
        if (!owner.pager.getPagingEnabled())
        {
            owner.pager.setPagingEnabled(true);
        }
        ViewPager viewPager = owner.pager;
        // ViewPager.endFakeDrag throws IllegalStateException when no fake drag is running, so it
        // is called only behind this check.
        if (viewPager.isFakeDragging())
        {
            viewPager.endFakeDrag();
        }
        owner.ignorePageChange = true;
        // ignorePageChange is set before the section switch; for example, from section 2 the owner
        // is asked to open section 3.
        owner.onSectionClick(owner.quizModel.getCurrentSection() + 1);
    }
}
