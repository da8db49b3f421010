/*
 * Checks, under a plain Application, that the int ids held by MoeLayoutRes, ViewIdRes,
 * AnimationRes and ViewTreeIds resolve to the intended resources. One test inflates a layout
 * through these ids, then finds its views and loads an animation. The other sets a back-press
 * owner on a view through the library call and reads it back under the pinned tag id. The two
 * tests share only the application.
 */
package com.caldanix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.ViewTreeOnBackPressedDispatcherOwner;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import activity.backpress.ViewTreeIds;
import app.cards2.MoeLayoutRes;
import app.cards2.ViewIdRes;
import app.inapp.res.AnimationRes;

/** The ids the code writes as numbers name the same resources in the linked resource APK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appLayoutInflatesAndTheHolderIdsFindItsViews() {
        // Comparing with the generated R id first means a wrong number fails here, showing both
        // values, instead of failing later as an inflate error.
        assertEquals(R.layout.moe_fragment_card, MoeLayoutRes.moe_fragment_card);
        // TabLayout in this layout only inflates under a Material Components theme, so the bare
        // application context is wrapped.
        View root = LayoutInflater.from(new ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light))
                .inflate(MoeLayoutRes.moe_fragment_card, null);

        assertTrue(root.findViewById(ViewIdRes.tabs) instanceof TabLayout);
        // Checking the expected visibility shows that the id picks the intended view, not merely
        // some view.
        assertEquals(View.GONE, root.findViewById(ViewIdRes.noCards).getVisibility());
        assertTrue(AnimationUtils.loadAnimation(app, AnimationRes.fade_in) instanceof AlphaAnimation);
    }

    @Test
    public void libraryCodeUsesThePinnedViewTreeId() {
        View view = new View(app);
        // A minimal owner: the test only needs an object to store and compare by identity.
        OnBackPressedDispatcherOwner owner = new OnBackPressedDispatcherOwner() {
            private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
            private final OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher();

            @NonNull @Override public Lifecycle getLifecycle() { return lifecycle; }

            @NonNull @Override public OnBackPressedDispatcher getOnBackPressedDispatcher() { return dispatcher; }
        };
        ViewTreeOnBackPressedDispatcherOwner.set(view, owner);

        // assertSame passes only if the library wrote this very owner under the same key the
        // pinned id names.
        assertSame(owner, view.getTag(ViewTreeIds.view_tree_on_back_pressed_dispatcher_owner));
    }
}
