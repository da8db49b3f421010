/*
 * Static helpers that drive a ComposerImpl, plus a listener implementation whose invoke ignores
 * its event and whose constructor keeps none of its arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import app.bridge3.PlaybackListener;
import mediautil.ListenerNotifier;
import androidx.compose.runtime.ComposerImpl;

/**
 * Holder for Compose invocation helper functions.
 */
public final class ComposeInvoker implements ListenerNotifier.Consumer {

    public ComposeInvoker(int value, long time, PlaybackListener.EventInfo eventInfo) {
    }

    public static void invokeComposable(int changed, Function2 content, ComposerImpl composerImpl, boolean result1, boolean result2) {
        final ComposerImpl $composer = composerImpl;
        final int $changed = changed;

        // content is invoked with the composer and $changed before the two V calls, which then
        // receive result1 and result2 in that order.
        content.invoke($composer, $changed);

        $composer.V(result1);
        $composer.V(result2);
    }

    public static void updateBooleans(ComposerImpl composerImpl, boolean result1, boolean result2, boolean result3, boolean result4) {
        final ComposerImpl composer = composerImpl;
        // These are the same four V calls as ComposeFlags.updateFlagsAndGet, without reading Z
        // afterwards.
        composer.V(result1);
        composer.V(result2);
        composer.V(result3);
        composer.V(result4);
    }

    @Override
    public void invoke(Object obj) {
        // No-op listener event
    }

}
