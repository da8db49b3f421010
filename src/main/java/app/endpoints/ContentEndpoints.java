/*
 * URL is the content root followed by content/, fixed at interface initialization.
 */
package app.endpoints;

import app.analytics.AnalyticsTracker;

public interface ContentEndpoints {
    String URL = AnalyticsTracker.getContentRoot() + "content/";
}
