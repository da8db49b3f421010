/*
 * Static wrappers that set a Configuration's colorMode field and register a broadcast receiver on
 * a FragmentActivity through the overload that takes flags.
 */
package app.compat;

import android.content.IntentFilter;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

import android.content.BroadcastReceiver;

public final class CompatHelpers {
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void registerReceiver(FragmentActivity activity, BroadcastReceiver receiver, IntentFilter filter) {
        // The value 4 goes in as the flags argument of the three-argument registerReceiver
        // overload.
        activity.registerReceiver(receiver, filter, 4);
    }
}
