/*
 * Builds URL once from QuizPrefs.seriesHost plus the test-series API path; later host changes
 * don't alter it.
 */
package app.endpoints;

import quiz.QuizPrefs;
import textutil.StringBuilderUtils;

public interface TestSeriesEndpoints {
    String URL = build();

    private static String build() {
        StringBuilder sb2 = new StringBuilder();
        QuizPrefs.INSTANCE.getClass();
        return StringBuilderUtils.join(sb2, QuizPrefs.seriesHost, "api/v1/test-series");
    }
}
