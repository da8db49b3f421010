/*
 * Handles a Play Store install-referrer broadcast that carries a data URI or a referrer extra. It
 * passes the referrer extra and the URI string to InstallReferrerHandler on
 * BackgroundHandler.executor. Errors in these steps are caught at three levels: inside the
 * background task, around the action check, and around the whole handling block.
 */
package com.caldanix.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.contentui.BackgroundHandler;
import logging.CrashLogger;
import app.util2.CommonUtils;
import install.referrer.InstallReferrerHandler;

/**
 * Processes broadcasts.
 */
public class InstallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        CommonUtils.touchSdkController();
        try {
            if (intent != null && intent.getAction() != null) {
                try {
                    // Only the install-referrer action is handled, and only when it carries data or a referrer extra.
                    if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
                        if (intent.getData() != null || intent.getStringExtra("referrer") != null) {
                            // Without a data URI the handler gets an empty string rather than
                            // null; the referrer extra may itself be null when only the URI is
                            // present.
                            String referrerUrl = intent.getData() != null ? intent.getData().toString() : "";
                            // The task reads the referrer extra again from the captured intent
                            // when it runs, off the receiving thread.
                            BackgroundHandler.executor.execute(() -> {
                                try {
                                    InstallReferrerHandler.handleReferrer(intent.getStringExtra("referrer"), referrerUrl);
                                } catch (Exception e) {
                                    CrashLogger.recordException(e);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    CrashLogger.getInstance().logException(e);
                }
            }
            // Reached on every call that does not throw, including null intents and unrelated
            // actions.
            Log.e("ADSADa", "call");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
