/*
 * Reports the vendor API level of the window extensions library. It returns 0 when the library
 * classes are missing or the call is unsupported, so callers can treat 0 as "not available".
 */
package app.util4;

import androidx.window.extensions.WindowExtensionsProvider;

import kotlin.jvm.internal.Reflection;

public final class WindowExtensionsHelper {

    public static final WindowExtensionsHelper instance = new WindowExtensionsHelper();
    static {
        Reflection.getOrCreateKotlinClass(WindowExtensionsHelper.class).getSimpleName();
    }


    public static int getVendorApiLevel2() {
        try {
            return WindowExtensionsProvider.getWindowExtensions().getVendorApiLevel();
        } catch (NoClassDefFoundError | UnsupportedOperationException unused) {
            return 0;
        }
    }
}
