/*
 * Holds URL, built once at interface initialization from the content root plus t.json?.
 */
package app.endpoints;

import app.analytics.AnalyticsTracker;

public interface ConfigEndpoints {
    String URL = build();

    private static String build() {
        return AnalyticsTracker.getContentRoot() + "t.json?";
    }
}
