/*
 * Exposes one shared FeatureFlagsImpl, created when the nested FlagHolder class is first
 * initialized.
 */
package app.webview2;

import webcompat.FeatureFlagsImpl;

public abstract class FeatureFlags {
    public static final class FlagHolder {
        public static final FeatureFlagsImpl instance = new FeatureFlagsImpl();
    }
}
