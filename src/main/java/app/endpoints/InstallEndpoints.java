package app.endpoints;

import app.analytics.AnalyticsTracker;
import strings.StringBuilderUtils;

public interface InstallEndpoints {
    /**
     * Built once, when this interface is first initialized, from apiRoot at that moment.
     */
    String URL = StringBuilderUtils.concat(new StringBuilder(), AnalyticsTracker.apiRoot, "/install");
}
