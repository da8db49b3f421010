package app.course;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

import com.caldanix.android.activities.videoModule.CourseVideoActivity;

/**
 * Context-available listener that runs member injection for an InjectableActivity once.
 */
public final class ActivityContextListener implements OnContextAvailableListener {

    /**
     * The activity to be injected.
     */
    public final InjectableActivity activity;

    /**
     * Constructs a new ActivityContextListener for the given InjectableActivity.
     *
     * @param activity the InjectableActivity to be injected.
     */
    public ActivityContextListener(InjectableActivity activity) {
        this.activity = activity;
    }

    /**
     * Injects the activity the first time a context becomes available.
     *
     * @param base the available context.
     */
    @Override
    public void onContextAvailable(Context base) {

        // The flag is set before injecting, so a later context callback does not inject a second
        // time.
        if (!this.activity.injected) {
            this.activity.injected = true;
            // generatedComponent() creates the component on first use; the cast throws ClassCastException if it is
            // not an ActionCallback.
            ActionCallback injector = (ActionCallback) this.activity.generatedComponent();
            CourseVideoActivity uncheckedActivity = (CourseVideoActivity) this.activity;

            injector.execute();
        }

    }
}
