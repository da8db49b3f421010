package app.downloads.coroutines;

/**
 * Activity component contract for DownloadsFolderListActivity, which has no fields to fill.
 */
public interface DownloadsFolderListInjector {
    void injectDownloadsFolderListActivity();
}
