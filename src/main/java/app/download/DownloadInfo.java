/*
 * Read-only view of one download, exposing only getters: its identity (id, identifier, namespace,
 * group, tag), request settings (URL, headers, network type, priority, enqueue action, retry
 * limits) and live figures (downloaded and total bytes, speed, ETA, progress, status, error).
 * Extending Parcelable and Serializable lets an implementation be passed between Android
 * components or be serialized.
 */
package app.download;

import android.net.Uri;
import android.os.Parcelable;

import app.download.core.DownloadExtras;

import java.io.Serializable;
import java.util.Map;

public interface DownloadInfo extends Parcelable, Serializable {

    long getCreated();

    int getAutoRetryMaxAttempts();

    NetworkType getNetworkType();

    Priority getPriority();

    EnqueueAction getEnqueueAction();

    boolean isAutoRetry();

    int getAutoRetryAttempts();

    DownloadError getError();

    long getDownloadedBytesPerSecond();

    String getTag();

    long getDownloaded();

    int getId();

    long getTotal();

    String getFile();

    DownloadStatus getStatus();

    Map<String, String> getHeaders();

    long getEtaInMilliSeconds();

    long getIdentifier();

    int getProgress();

    String getUrl();

    int getGroupId();

    String getNamespace();

    RenleRelFragment getRequest();

    DownloadExtras getExtras();

    Uri getFileUri();

}
