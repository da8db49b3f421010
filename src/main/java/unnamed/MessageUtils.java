/*
 * Static helpers for status codes, message-type names, hashing, string building and
 * exception-handler loading, plus a listener whose invoke does nothing and whose constructor keeps
 * none of its arguments. invokeWithIndex ties a composable lambda call to opening a replaceable
 * group.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlinx.coroutines.CoroutineExceptionHandler;
import com.google.android.exoplayer2.util.ListenerSet;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Composer;

/**
 * Utility class for message formatting and processing.
 */
public final class MessageUtils implements ListenerSet.Event {

    public MessageUtils(AnalyticsListener.EventTime eventInfo, boolean flag) {
    }

    /**
     * Returns 1 to 4 unchanged; any other value reaches throw null and raises
     * NullPointerException.
     */
    public static int toStatusCode(int i0) {
        if (i0 == 1) {
            return 1;
        }
        if (i0 == 2) {
            return 2;
        }
        if (i0 == 3) {
            return 3;
        }
        if (i0 != 4) {
            throw null;
        }
        return 4;
    }

    /**
     * Maps codes 1 to 14 to names; any other code throws NullPointerException.
     */
    public static String getMessageTypeName(int i) {
        switch (i) {
            case 1: return "MESSAGE";
            case 2: return "PIN_MESSAGE";
            case 3: return "UNPINNED_MESSAGE";
            case 4: return "CLASS_STARTED";
            case 5: return "PRIVATE_MESSAGE";
            case 6: return "HANG_OUT_MESSAGE";
            case 7: return "USER_ALREADY_JOINED";
            case 8: return "HAND_RAISE";
            case 9: return "HAND_LOWER";
            case 10: return "LIVE_LATENCY_MESSAGE";
            case 11: return "SUBSCRIBER_DETAILS";
            case 12: return "DOUBT_MESSAGE";
            case 13: return "REPLY_PRIVATE_MESSAGE";
            case 14: return "USER_LOGOUT";
            default: throw null;
        }
    }

    public static int hashCombine(long value, int seed, int prime) {
        // Long.hashCode folds the high and low 32 bits together with XOR; the sum and the product
        // use int arithmetic and wrap on overflow. Example: value 5, seed 0 and prime 31 give 155.
        return (Long.hashCode(value) + seed) * prime;
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    /**
     * Returns the builder unfinished so further text can be appended; i is appended as decimal
     * text between s2 and s3.
     */
    public static StringBuilder newStringBuilder(String s, String s1, String s2, int i, String s3) {
        return new StringBuilder(s).append(s1).append(s2).append(i).append(s3);
    }

    public static Iterator loadServices() {
        try {
          // A fixed one-element list holding an AndroidExceptionPreHandler; any failure while
          // building it surfaces as ServiceConfigurationError.
          return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
          throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * content runs before startReplaceableGroup(key); keep that order.
     */
    public static void invokeWithIndex(int i, ComposableLambda content, SkippableUpdater updater, Composer composer, int key) {
        content.invoke(updater, composer, i);
        composer.startReplaceableGroup(key);
    }

    @Override
    public void invoke(Object listener) {
        // No-op listener event
    }
}
