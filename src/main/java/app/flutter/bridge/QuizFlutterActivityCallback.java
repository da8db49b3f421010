/*
 * Injects a QuizFlutterActivity when its context becomes available. The callback runs only while
 * the activity's injected flag is false, sets the flag first, then calls
 * QuizFlutterInjector.inject2 on the generated component.
 */
package app.flutter.bridge;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.flutter.Hilt_QuizFlutterActivity;
import com.caldanix.android.flutter.QuizFlutterActivity;

public final class QuizFlutterActivityCallback implements OnContextAvailableListener {

    public final Hilt_QuizFlutterActivity activity;

    public QuizFlutterActivityCallback(Hilt_QuizFlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected){
            activity.injected = true;
            QuizFlutterInjector injector = (QuizFlutterInjector) activity.generatedComponent();
            // This cast throws ClassCastException unless the activity really is a
            // QuizFlutterActivity. inject2 itself takes no argument.
            QuizFlutterActivity quizActivity = (QuizFlutterActivity) activity;
            injector.inject2();
        }
    }
}
