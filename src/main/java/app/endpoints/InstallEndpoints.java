/*
 * URL joins AnalyticsTracker.apiRoot with /install once, at interface initialization.
 */
package app.endpoints;

import app.analytics.AnalyticsTracker;
import textutil.StringBuilderUtils;

public interface InstallEndpoints {
    String URL = StringBuilderUtils.join(new StringBuilder(), AnalyticsTracker.apiRoot, "/install");
}
