/*
 * Posts Boolean true to the default EventBus for each media-button key-down event. Other actions,
 * and intents without a KeyEvent, return early; key-up events post nothing but still abort the
 * broadcast.
 */
package com.caldanix.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import org.greenrobot.eventbus.EventBus;

public class MediaButtonIntentReceiver extends BroadcastReceiver {



    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }

        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return;
        }

        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(true);
        }

        abortBroadcast();
    }
}
