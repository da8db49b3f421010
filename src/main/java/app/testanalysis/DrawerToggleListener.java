package app.testanalysis;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.caldanix.android.testseries.basecomponent.BaseActivity;

public final class DrawerToggleListener extends androidx.appcompat.app.a_2 {
    public final StorefrontQuestionsContainerFragment owner;

    public DrawerToggleListener(StorefrontQuestionsContainerFragment owner, BaseActivity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout);
        this.owner = owner;
    }

    @Override
    public final void c(View drawerView) {
        this.e(1.0F);
        // The two handlers mirror each other: this one uses 1.0F, turns the back icon on and
        // unlocks the drawer; the other uses 0.0F, turns it off and locks it.
        if (this.f) {
            this.a.e(this.h);
        }

        String tag = StorefrontQuestionsContainerFragment.TAG;
        StorefrontQuestionsContainerFragment owner = this.owner;
        owner.setBackIcon(true);
        // Mode 0 is LOCK_MODE_UNLOCKED, so the drawer can be swiped here.
        owner.drawerLayout.setDrawerLockMode(0);
    }


    @Override
    public final void d(View drawerView) {
        this.e(0.0F);
        if (this.f) {
            this.a.e(this.g);
        }

        String tag = StorefrontQuestionsContainerFragment.TAG;
        StorefrontQuestionsContainerFragment owner = this.owner;
        owner.setBackIcon(false);
        // Mode 1 is LOCK_MODE_LOCKED_CLOSED: the drawer stays shut and swipes cannot open it.
        owner.drawerLayout.setDrawerLockMode(1);
    }
}
