/*
 * Fans each activity callback out to the listeners kept in its matching list, in insertion order.
 * Callers register by adding to the public lists directly, since nothing here adds or removes
 * entries. Activity result, new intent and permission result stop at the first listener that
 * returns true and report true. The key-event hook calls every listener and reports whether any
 * returned true, and the two void callbacks reach every listener. Entries are cast to the listener
 * type only when their callback fires, so a wrong-typed entry fails with ClassCastException at
 * that point.
 */
package app.flutter;

import android.content.Intent;

import app.plugin.ActivityResultListener;
import app.plugin.KeyEventListener;
import app.plugin.NewIntentListener;
import app.plugin.PermissionResultListener;
import app.plugin.ResumeListener;
import app.plugin.WindowFocusListener;

import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.view.FlutterNativeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

@Deprecated
public final class PluginListenerHub implements PermissionResultListener, ActivityResultListener, NewIntentListener, WindowFocusListener, ResumeListener, KeyEventListener {
    /**
     * Raw, mutable lists. Callers must add only objects of the matching listener type, because
     * nothing checks this on insertion.
     */
    public final ArrayList permissionListeners = new ArrayList(0);
    public final ArrayList activityResultListeners = new ArrayList(0);
    public final ArrayList newIntentListeners = new ArrayList(0);
    public final ArrayList resumeListeners = new ArrayList(0);
    public final ArrayList windowFocusListeners = new ArrayList(0);
    public final ArrayList keyEventListeners = new ArrayList(0);
    public final PlatformViewsController platformViewRegistry = new PlatformViewsController();

    public PluginListenerHub() {
        // Allocated but never kept
        new LinkedHashMap<>(0);
    }

    @Override
    public final void onUserLeaveHint() {
        Iterator it = resumeListeners.iterator();
        while (it.hasNext()) {
            ((ResumeListener) it.next()).onUserLeaveHint();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        Iterator it = windowFocusListeners.iterator();
        while (it.hasNext()) {
            ((WindowFocusListener) it.next()).onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public final boolean onViewDestroy(FlutterNativeView view) {
        // The loop keeps going after a true result, so every listener sees the event. For example,
        // results false, true, false call all three and return true.
        boolean eventConsumed = false;
        Iterator it = keyEventListeners.iterator();
        while (it.hasNext()) {
            if (((KeyEventListener) it.next()).onViewDestroy(view)) {
                eventConsumed = true;
            }
        }
        return eventConsumed;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Iterator it = activityResultListeners.iterator();
        while (it.hasNext()) {
            // Returning on the first true means listeners added later never see a result that an
            // earlier one has claimed.
            if (((ActivityResultListener) it.next()).onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onNewIntent(Intent intent) {
        Iterator it = newIntentListeners.iterator();
        while (it.hasNext()) {
            if (((NewIntentListener) it.next()).onNewIntent(intent)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Iterator it = permissionListeners.iterator();
        while (it.hasNext()) {
            // Order decides ownership: the earliest-added listener that returns true for a request
            // code shadows all later ones.
            PermissionResultListener listener = (PermissionResultListener) it.next();
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                return true;
            }
        }
        return false;
    }
}
