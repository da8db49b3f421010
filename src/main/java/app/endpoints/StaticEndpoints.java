/*
 * Copies QuizPrefs.staticHost into URL once, at interface initialization, initializing QuizPrefs
 * first.
 */
package app.endpoints;

import quiz.QuizPrefs;

public interface StaticEndpoints {
    String URL = build();

    static String build() {
        QuizPrefs.INSTANCE.getClass();
        return QuizPrefs.staticHost;
    }
}
