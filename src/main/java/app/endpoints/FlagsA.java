/*
 * Because a method computes VALUE, it isn't a compile-time constant, so reading it initializes the
 * whole interface and runs loadPrefs as well.
 */
package app.endpoints;

import quiz.QuizPrefs;

public interface FlagsA {
    int VALUE = initValue();

    static int initValue() {
        return 0;
    }

    boolean PREFS_READY = loadPrefs();

    // Initializing this interface also initializes QuizPrefs.
    static boolean loadPrefs() {
        QuizPrefs.INSTANCE.getClass();
        QuizPrefs prefs = QuizPrefs.INSTANCE;
        return true;
    }
}
