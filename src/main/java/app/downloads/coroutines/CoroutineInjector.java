package app.downloads.coroutines;

/**
 * Activity component contract for DownloadsContentListActivity, which has no fields to fill.
 */
public interface CoroutineInjector {
    void injectDownloadsContentListActivity();
}
