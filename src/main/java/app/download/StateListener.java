/*
 * Callbacks for a changed download and for a change in the network.
 */
package app.download;

public interface StateListener {
     void onDownloadChanged(DownloadInfo noti);
     void onNetworkChanged();
}
