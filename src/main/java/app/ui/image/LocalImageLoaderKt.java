package app.ui.image;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.JvmInline;

/**
 * Resolves the image loader from a composition local.
 */
@JvmInline()
public final class LocalImageLoaderKt {
    
    /**
     * Returns the loader provided by the local, or a loader created for the current context.
     */
    public static final q8.g_2 resolveImageLoader(p1.o3_2 localKey, p1.i_2 composer) {
        q8.g_2 value = (q8.g_2) composer.m(localKey);
        // A non-null provided loader always wins. The Context local is read only on the fallback
        // path.
        return value != null ? value : q8.a_2.a((Context) composer.m(AndroidCompositionLocals_androidKt.b_5));
    }
}
