/*
 * Composable wrapper that draws an image from a model, filling in defaults for omitted arguments.
 * Each set bit of $default marks one omitted parameter. A state holder is built from the model,
 * the key equality and the resolved loader. Everything is then forwarded with the $changed flags
 * realigned to the callee's parameter positions.
 */
package app.ui.image;

import app.bridge.f0_2;

import v2.f_2$a_2$a;

public final class AsyncImageWithDefaultsKt {

    public static final void asyncImage(Object model, String contentDescription, androidx.compose.ui.e modifier, f_2$a_2$a scale, f0_2 colorFilter, p1.i_2 $composer, int $changed, int $default) {
        $composer.w(1451072229);
        // Bit 4 marks the modifier as omitted. For example, $default = 4 selects the empty
        // modifier while the caller's scale is kept, because bit 64 is clear.
        androidx.compose.ui.e tmpModifier = ($default & 4) != 0 ? androidx.compose.ui.e.a_2.b : modifier;
        s8.b_2$a defaultsX = ($default & 8) != 0 ? s8.b_2.u0 : null;
        c2.b_2 alignment = ($default & 32) != 0 ? c2.a_2.a_3.e : null;
        v2.f_2 currentScale = ($default & 64) != 0 ? v2.f_2.a_2.b : scale;
        float alpha = ($default & 128) != 0 ? 1.0f : 0.0f;
        // When bit 256 is set, the caller's colour filter is discarded and null is used instead.
        f0_2 colorFilter2 = ($default & 256) != 0 ? null : colorFilter;
        int filterQuality = ($default & 512) != 0 ? 1 : 0;
        boolean contentAnimate = ($default & 1024) != 0;
        KeyEquality keyEquality = ($default & 2048) != 0 ? s8.n_2.a : null;
        q8.g_2 imageLoader = LocalImageLoaderKt.resolveImageLoader(ImageLoaderLocals.localImageLoader, $composer);
        // Shifting $changed left by three and masking each slot moves every parameter's change
        // bits to the slot the callee expects for that argument.
        int j = $changed << 3;
        int changed = $changed & 112 | 520 | j & 7168 | j & 57344 | j & 458752 | j & 3670016 | j & 29360128 | j & 234881024 | j & 1879048192;
        int default2 = $changed >> 27 & 14;
        $composer.w(2032051394);
        s8.g_2 state = new s8.g_2(model, keyEquality, imageLoader);
        int changedShifted = changed >> 3;
        s8.a_2.a(state, contentDescription, tmpModifier, defaultsX, null, alignment, currentScale, alpha, colorFilter2, filterQuality, contentAnimate, $composer,
                changed & 112 | changedShifted & 896 | changedShifted & 7168 | changedShifted & 57344 | 458752 & changedShifted | changedShifted & 3670016 | changedShifted & 29360128
                | changedShifted & 234881024 | default2 << 27 & 1879048192, default2 >> 3 & 14);
        $composer.J();
        $composer.J();
    }
}
