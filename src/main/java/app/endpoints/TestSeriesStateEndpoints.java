/*
 * Builds URL once from QuizPrefs.stateHost plus the request-state path; later changes to stateHost
 * don't alter it.
 */
package app.endpoints;

import quiz.QuizPrefs;
import textutil.StringBuilderUtils;

public interface TestSeriesStateEndpoints {
    String URL = buildUrl();

    private static String buildUrl() {
        StringBuilder sb2 = new StringBuilder();
        QuizPrefs.INSTANCE.getClass();
        return StringBuilderUtils.join(sb2, QuizPrefs.stateHost, "api/v1/test-series/request-state");
    }
}
