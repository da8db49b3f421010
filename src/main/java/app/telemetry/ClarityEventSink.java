/*
 * Extends ChatSocketClient to receive Clarity capture events: display frames, display error
 * frames, analytics events, and WebView analytics and mutation events, each through its own
 * callback.
 */
package app.telemetry;

import android.content.pm.PackageManager;

import com.microsoft.clarity.models.display.DisplayFrame;
import com.microsoft.clarity.models.display.ErrorDisplayFrame;
import com.microsoft.clarity.models.ingest.analytics.AnalyticsEvent;
import com.microsoft.clarity.models.observers.WebViewAnalyticsEvent;
import com.microsoft.clarity.models.observers.WebViewMutationEvent;

public interface ClarityEventSink extends ChatSocketClient {
    /**
     * The only method here declared to throw PackageManager.NameNotFoundException, so callers of
     * onDisplayFrame must catch or propagate it.
     */
    void onDisplayFrame(DisplayFrame displayFrame) throws PackageManager.NameNotFoundException;

    void onDisplayError(ErrorDisplayFrame errorDisplayFrame);

    void onAnalyticsEvent(AnalyticsEvent analyticsEvent);

    void onWebViewAnalytics(WebViewAnalyticsEvent webViewAnalyticsEvent);

    void onWebViewMutation(WebViewMutationEvent webViewMutationEvent);
}
