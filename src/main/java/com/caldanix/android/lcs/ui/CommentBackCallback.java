/*
 * Picks one of three outcomes each time b() runs. If the repository reports active state, it runs
 * the back action. Otherwise, if the enabled flag is true, it sets the flag to false. Only when
 * neither applies does it call e() and then d() on the activity's back dispatcher.
 */
package com.caldanix.android.lcs.ui;

import kotlin.jvm.functions.Function0;

import activity.backpress.OnBackPressedCallback;
import compose.CommentRepository;
import coroutine.CoroutineJob;
import state.MutableState;

public final class CommentBackCallback extends OnBackPressedCallback {

    public final CommentRepository stateHolder;
    public final Function0<CoroutineJob> onBackAction;
    public final MutableState<Boolean> isEnabledState;
    public final CommentScreenActivity activity;

    public CommentBackCallback(CommentRepository stateHolder, CommentBackAction onBackAction, MutableState<Boolean> isEnabledState, CommentScreenActivity activity) {
        super(true);
        this.stateHolder = stateHolder;
        this.onBackAction = onBackAction;
        this.isEnabledState = isEnabledState;
        this.activity = activity;
    }

    @Override
    public final void b() {
        // E.g. with active state and the flag true, only the back action runs, and the flag stays
        // true until a later call.
        if (stateHolder.hasActiveState()) {
            onBackAction.invoke();
            return;
        }
        if (isEnabledState.getValue()) {
            isEnabledState.setValue(false);
            return;
        }
        // Nothing left to close here: hand the back press on to the dispatcher
        e();
        activity.getOnBackPressedDispatcher().d();

    }
}
