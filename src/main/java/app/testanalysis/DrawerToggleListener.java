package app.testanalysis;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.caldanix.android.testseries.basecomponent.BaseActivity;

public final class DrawerToggleListener extends ActionBarDrawerToggle {
    public final StorefrontQuestionsContainerFragment owner;

    public DrawerToggleListener(StorefrontQuestionsContainerFragment owner, BaseActivity activity, DrawerLayout drawerLayout) {
        // No content descriptions: the screen turns the drawer indicator off.
        super(activity, drawerLayout, 0, 0);
        this.owner = owner;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // The two handlers mirror each other: this one turns the back icon on and unlocks the
        // drawer; the other turns it off and locks it.
        super.onDrawerOpened(drawerView);

        String tag = StorefrontQuestionsContainerFragment.TAG;
        StorefrontQuestionsContainerFragment owner = this.owner;
        owner.setBackIcon(true);
        // Mode 0 is LOCK_MODE_UNLOCKED, so the drawer can be swiped here.
        owner.drawerLayout.setDrawerLockMode(0);
    }


    @Override
    public final void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);

        String tag = StorefrontQuestionsContainerFragment.TAG;
        StorefrontQuestionsContainerFragment owner = this.owner;
        owner.setBackIcon(false);
        // Mode 1 is LOCK_MODE_LOCKED_CLOSED: the drawer stays shut and swipes cannot open it.
        owner.drawerLayout.setDrawerLockMode(1);
    }
}
