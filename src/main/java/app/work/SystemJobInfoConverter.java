/*
 * Holds what job conversion needs: a log tag, a clock taken from the work configuration, and a
 * component name pointing at SystemJobService.
 */
package app.work;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import app.core.Clock;
import app.core.Logger2;
import app.core.WorkConfig;

public final class SystemJobInfoConverter {
    public static final String TAG = Logger2.forName("SystemJobInfoConverter");
    public final Clock mClock;
    public final ComponentName mWorkServiceComponent;

    public SystemJobInfoConverter(Context context, WorkConfig configuration) {
        // The WorkConfig is stored as the Clock, so its time source comes from the configuration
        // object itself.
        mClock = configuration;
        Context appContext = context.getApplicationContext();
        // Built from the application context, so the component names SystemJobService in this
        // app's own package.
        mWorkServiceComponent = new ComponentName(appContext, SystemJobService.class);
    }
}
