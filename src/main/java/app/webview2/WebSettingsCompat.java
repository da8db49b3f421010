/*
 * Applies WebView settings through one of two paths. If the platform framework supports the
 * feature, its API is used; otherwise, if the support-library boundary supports it, the call goes
 * through a boundary settings adapter. If neither does, an exception is thrown. Safe browsing and
 * force-dark follow the same three-step order.
 */
package app.webview2;

import android.webkit.WebSettings;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import boundary.BoundaryHelper;

import webcompat.ChronometerFormats;
import webcompat.LegacyForceDark;
import webcompat.LegacySafeBrowsing;
import webcompat.SettingsAdapter;
import webcompat.WebkitFeatures;

public final class WebSettingsCompat {
    /**
     * Converts the platform WebSettings through the converter boundary held in
     * ChronometerFormats.ConverterHolder.instance. It then casts the result to
     * WebSettingsBoundaryInterface with BoundaryHelper.castTo and wraps it in a new
     * SettingsAdapter on every call.
     */
    public static SettingsAdapter getSettingsAdapter(WebSettings webSettings) {
        return new SettingsAdapter((WebSettingsBoundaryInterface) BoundaryHelper.castTo(WebSettingsBoundaryInterface.class, ((WebkitToCompatConverterBoundaryInterface) ChronometerFormats.ConverterHolder.instance.boundary).convertSettings(webSettings)));
    }

    public static void setSafeBrowsingEnabled2(WebSettings webSettings, boolean z) {
        // The framework path is checked first, so the boundary is used only when the platform API
        // can't apply the setting.
        if (WebkitFeatures.safeBrowsing.isFrameworkSupported()) {
            LegacySafeBrowsing.setSafeBrowsingEnabled(webSettings, z);
            return;
        }
        if (WebkitFeatures.safeBrowsing.isBoundarySupported()) {
            ((WebSettingsBoundaryInterface) getSettingsAdapter(webSettings).boundary).setSafeBrowsingEnabled(z);
            return;
        }
        // Reached when neither path supports safe browsing; it throws the exception built by
        // WebkitFeatures.unsupported.
        throw WebkitFeatures.unsupported();
    }

    @Deprecated
    public static void setForceDark2(WebSettings webSettings, int i) {
        if (WebkitFeatures.forceDark.isFrameworkSupported()) {
            LegacyForceDark.setForceDark(webSettings, i);
            return;
        }
        if (WebkitFeatures.forceDark.isBoundarySupported()) {
            ((WebSettingsBoundaryInterface) getSettingsAdapter(webSettings).boundary).setForceDark(i);
            return;
        }
        throw WebkitFeatures.unsupported();
    }
}
