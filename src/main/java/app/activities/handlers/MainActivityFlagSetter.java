/*
 * Kotlin function callback that stores the Boolean it receives in the activity's isDataFetched
 * field and returns null.
 */
package app.activities.handlers;

import update.InAppUpdateManager;

import com.caldanix.android.activities.main.MainActivity;

import kotlin.jvm.functions.Function1;

public final class MainActivityFlagSetter implements Function1 {
    public final MainActivity activity;

    public MainActivityFlagSetter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity mainActivity = this.activity;
        // The argument must be a Boolean or null, since any other type throws ClassCastException.
        // A null is stored as it is.
        Boolean bool = (Boolean) obj;
        InAppUpdateManager inAppUpdateManager = MainActivity.inAppUpdateManager;
        mainActivity.getClass();
        mainActivity.isDataFetched = bool;
        return null;
    }
}
