/*
 * Composable helper that returns an image painter for a model, using the resolved image loader
 * with a default transform and content scale.
 */
package app.ui.image;

import v2.f_2$a_2$c;

public final class AsyncImagePainterKt {
    public static final s8.b_2 rememberAsyncImagePainter(Object model, p1.i_2 composer, int changed) {
        composer.w(236159766);
        s8.b_2$a transform = s8.b_2.u0;
        f_2$a_2$c contentScale = v2.f_2.a_2.b;
        s8.b_2 painter = s8.f_2.a(model, LocalImageLoaderKt.resolveImageLoader(ImageLoaderLocals.localImageLoader, composer),
                transform, null, contentScale, 1, composer, 0);
        composer.J();
        return painter;
    }
}
