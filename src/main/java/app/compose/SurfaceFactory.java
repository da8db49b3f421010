/*
 * Fills in defaults for unset surface arguments from composition locals and forwards everything to
 * SurfaceImpl.surface inside one replaceable group.
 */
package app.compose;

import androidx.compose.ui.e;

import app.immutable.ComposableLambda;
import app.outline.Shape;
import app.paint.Brush;
import app.paint.BrushValue;
import androidx.compose.runtime.Composer;

public final class SurfaceFactory {
    public static final void surface(e modifier, Brush brush, long j, long j2, Shape shape, float f,
            ComposableLambda composableLambda, Composer composer, int i3, int i4) {
        composer.startReplaceableGroup(1956755640);
        // Each set bit of i4 marks a defaulted argument: 1 modifier, 2 brush from LocalBrushTheme,
        // 4 background from LocalColorScheme, 8 content colour from contentColorFor on the
        // resolved background, 16 null shape, 32 f of 1. For example i4 = 12 resolves both
        // colours.
        if ((i4 & 1) != 0) {
            modifier = e.a_2.b;
        }
        e eVar = modifier;
        BrushValue brush2 = (i4 & 2) != 0 ? ((BrushTheme) composer.consume(BrushThemes.LocalBrushTheme)).brush
                : brush;
        long jBackgroundColor = (i4 & 4) != 0
                ? ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).backgroundColor()
                : j;
        long jContentColorFor = (i4 & 8) != 0 ? ColorSchemes.contentColorFor(jBackgroundColor,
                composer) : j2;
        // The combined masks keep bits 1 to 21 of i3 and drop bit 0 and every bit above 21.
        SurfaceImpl.surface(eVar, brush2, jBackgroundColor, jContentColorFor, (i4 & 16) != 0 ? null
                : shape, (i4 & 32) != 0 ? 1f : f, composableLambda, composer,
                (i3 & 14) | (i3 & 112) | (i3 & 896) | (i3 & 7168) | (57344 & i3)
                        | (458752 & i3) | (i3 & 3670016),
                0);
        composer.endReplaceableGroup();
    }
}
