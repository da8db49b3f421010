package app.downloads.coroutines;

import com.caldanix.android.downloads.ui.DownloadsCourseActivity;

/**
 * Activity component contract for DownloadsCourseActivity; fills its progress helper.
 */
public interface CoroutineInjector2 {
    void inject(DownloadsCourseActivity activity);
}
