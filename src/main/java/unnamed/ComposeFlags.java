/*
 * Two static helpers: validateMode returns 1 or 2 unchanged and reaches throw null, raising
 * NullPointerException, for any other value; updateFlagsAndGet calls V on the composer with the
 * four flags in argument order and returns what Z gives.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScope;

/**
 * Helper functions for handling Compose state flags and validation.
 */
public final class ComposeFlags {

    public static int validateMode(int mode) {
        switch (mode) {
            case 1:
                return 1;
            case 2:
                return 2;
        }
        throw null;
    }

    public static RecomposeScope updateFlagsAndGet(ComposerImpl composerImpl, boolean result1, boolean result2, boolean result3, boolean result4) {
        final ComposerImpl $composer = composerImpl;
        $composer.V(result1);
        $composer.V(result2);
        $composer.V(result3);
        $composer.V(result4);
        return $composer.Z();
    }
}
