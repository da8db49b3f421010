package syncservice;

import com.caldanix.android.downloads.domain.service.DownloadsSyncService;

/**
 * Hilt_DownloadsSyncService casts its service component to this and injects once, in onCreate.
 */
public interface DownloadsSyncService_GeneratedInjector {
    void injectDownloadsSyncService(DownloadsSyncService downloadsSyncService);
}
