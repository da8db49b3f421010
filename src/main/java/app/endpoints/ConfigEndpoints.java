package app.endpoints;

import app.content.util.AnalyticsTracker;

public interface ConfigEndpoints {
    /**
     * Computed once; later changes to the content root are not seen here.
     */
    String URL = build();

    private static String build() {
        // ensureLoaded runs before getContentRoot so the root is read after loading.
        AnalyticsTracker.getInstance().ensureLoaded();
        return AnalyticsTracker.getInstance().getContentRoot() + "t.json?";
    }
}
