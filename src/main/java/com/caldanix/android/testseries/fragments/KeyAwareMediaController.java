/*
 * MediaController that finishes its host VideoSolActivity whenever a back-key event, down or up,
 * reaches it, then passes the same event to the standard controller. The context given must be a
 * VideoSolActivity, or the cast fails on back.
 */
package com.caldanix.android.testseries.fragments;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.MediaController;

public final class KeyAwareMediaController extends MediaController {
	public KeyAwareMediaController(Context wrapper) {
		super(wrapper);
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			((VideoSolActivity) getContext()).finish();
		}
		return super.dispatchKeyEvent(event);
	}

}
