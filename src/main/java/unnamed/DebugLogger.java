/*
 * Small helpers plus a listener whose invoke does nothing and whose constructor keeps none of its
 * arguments. rememberState hands a new StateHolder to the composer's q and returns that same
 * object. loadProviders supplies a fixed exception-handler list, and logDebug writes prefix plus
 * message as a debug line through the WebRTC logger.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import org.webrtc.Logging;

import app.bridge3.PlaybackListener;
import app.collect.StateHolder;
import handlers.ExceptionHandler;
import com.google.android.exoplayer2.util.ListenerSet;
import platform.PlatformExceptionHandler;
import androidx.compose.runtime.ComposerImpl;

/**
 * Utility class for debug logging and development tools.
 */
public final class DebugLogger implements ListenerSet.Event {

    public DebugLogger(PlaybackListener.EventInfo eventInfo, String value, long first, long second) {
    }

    public static StateHolder rememberState(ComposerImpl composerImpl) {
        StateHolder state = new StateHolder();
        composerImpl.q(state);
        return state;
    }

    public static Iterator loadProviders() {
        try {
            // The list always holds exactly one PlatformExceptionHandler; any Throwable raised
            // while building it is rethrown as ServiceConfigurationError, the error type
            // ServiceLoader uses for provider failures.
            return Arrays.asList(new ExceptionHandler[] {new PlatformExceptionHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void logDebug(String prefix, String message, String tag) {
        Logging.d(tag, new StringBuilder(prefix).append(message).toString());
    }

    @Override
    public void invoke(Object obj) {
        // No-op listener event
    }
}
