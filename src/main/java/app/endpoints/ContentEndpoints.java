package app.endpoints;

import app.content.util.AnalyticsTracker;

public interface ContentEndpoints {
    /**
     * Read once at interface initialization, without calling ensureLoaded first.
     */
    String URL = AnalyticsTracker.getInstance().getContentRoot() + "content/";
}
