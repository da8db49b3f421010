/*
 * Abstract callback that receives a single boolean outcome.
 */
package app.webview2;

public abstract class ResultCallback {
    public abstract void onResult(boolean z);
}
