package tasks;

import com.caldanix.android.testseries.DetailTestAnalysisActivity;

/**
 * Activity component contract for DetailTestAnalysisActivity; fills its repository.
 */
public interface TasksInjector {
    void inject(DetailTestAnalysisActivity activity);
}
