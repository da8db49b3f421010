/*
 * Declares injection into a MainFlutterActivity that is passed in as the argument.
 */
package app.flutter.bridge;

import com.caldanix.android.flutter.MainFlutterActivity;

public interface MainFlutterInjector {
    void inject(MainFlutterActivity mainFlutterActivity);
}
