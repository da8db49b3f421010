/*
 * Contract for registering and unregistering callbacks that receive multi-window mode information.
 */
package app.multiwindow;

import app.pool.ResultCallback;

public interface MultiWindowModeObserver {
    void addOnMultiWindowModeChangedListener(ResultCallback<MultiWindowModeInfo> callback);

    void removeOnMultiWindowModeChangedListener(ResultCallback<MultiWindowModeInfo> callback);
}
