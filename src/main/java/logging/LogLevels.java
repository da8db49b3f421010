package logging;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Defines the verbosity levels of logging.
 */
public final class LogLevels {

    /**
     * Defines the log levels by their name.
     */
    public static final HashMap<String, Integer> levelByName = (
        MapsKt.hashMapOf(
            TuplesKt.to("no_log", 0),
            TuplesKt.to("error", 1),
            TuplesKt.to("warn", 2),
            TuplesKt.to("info", 3),
            TuplesKt.to("debug", 4),
            TuplesKt.to("verbose", 5)
            ));

    /**
     * Defines the log levels by their integer values.
     */
    public static final HashMap<Integer, String> nameByLevel = (
        MapsKt.hashMapOf(
            TuplesKt.to(0, "no_log"),
            TuplesKt.to(1, "error"),
            TuplesKt.to(2, "warn"),
            TuplesKt.to(3, "info"),
            TuplesKt.to(4, "debug"),
            TuplesKt.to(5, "verbose")
            ));
}
