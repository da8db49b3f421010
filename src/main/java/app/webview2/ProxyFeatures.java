/*
 * Exposes one shared ProxyFeaturesImpl, created when the nested ProxyHolder class is first
 * initialized.
 */
package app.webview2;

import webcompat.ProxyFeaturesImpl;

public abstract class ProxyFeatures {
    public static final class ProxyHolder {
        public static final ProxyFeaturesImpl instance = new ProxyFeaturesImpl();
    }
}
