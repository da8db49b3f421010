/*
 * Image target callback: d turns a non-null drawable into a painter through the state and pushes a
 * new state wrapping it, or wrapping null; the other two callbacks ignore their input.
 */
package app.ui.image;

import android.graphics.drawable.Drawable;

public final class ImageTarget implements e9.b_2 {
    public final s8.b_2 imageState;

    public ImageTarget(s8.b_2 imageState) {
        this.imageState = imageState;
    }

    @Override
    public final void c(Drawable drawable) {
    }

    @Override
    public final void d(Drawable drawable) {
        s8.b_2 state = this.imageState;
        l2.b_2 painter = drawable != null ? state.j(drawable) : null;
        state.k(new s8.b_2.b_3.c_2(painter));
    }

    @Override
    public final void f(Drawable drawable) {
    }
}
