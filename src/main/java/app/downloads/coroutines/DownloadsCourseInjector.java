package app.downloads.coroutines;

import com.caldanix.android.downloads.ui.DownloadsCourseActivity;

/**
 * Activity component contract for DownloadsCourseActivity; fills its progress helper.
 */
public interface DownloadsCourseInjector {
    void inject(DownloadsCourseActivity activity);
}
