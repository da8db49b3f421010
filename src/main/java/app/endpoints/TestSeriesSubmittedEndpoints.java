/*
 * Builds URL once from QuizPrefs.stateHost plus the view-submitted-state path; later changes to
 * stateHost don't alter it.
 */
package app.endpoints;

import quiz.QuizPrefs;
import textutil.StringBuilderUtils;

public interface TestSeriesSubmittedEndpoints {
    String URL = build();

    private static String build() {
        StringBuilder sb2 = new StringBuilder();
        QuizPrefs.INSTANCE.getClass();
        return StringBuilderUtils.join(sb2, QuizPrefs.stateHost, "api/v1/test-series/view-submitted-state");
    }
}
