/*
 * Injects a MainFlutterActivity once its context becomes available. The callback casts the
 * activity's generated component to MainFlutterInjector and passes the activity, cast to
 * MainFlutterActivity, to inject. The activity's injected flag lets this happen only while it is
 * false.
 */
package app.flutter.bridge;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.flutter.Hilt_MainFlutterActivity;
import com.caldanix.android.flutter.MainFlutterActivity;

public final class MainFlutterActivityCallback implements OnContextAvailableListener {

    public final Hilt_MainFlutterActivity activity;

    public MainFlutterActivityCallback(Hilt_MainFlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected){
            // The flag is set before injecting, so an injection that throws is not retried on a
            // later callback.
            activity.injected = true;
            ((MainFlutterInjector) activity.generatedComponent()).inject((MainFlutterActivity) activity);
        }
    }
}
