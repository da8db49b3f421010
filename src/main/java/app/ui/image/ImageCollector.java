/*
 * Adapter whose override wraps the state's field q in a new holder and passes it, with the image
 * request, to a helper.
 */
package app.ui.image;

import com.google.android.gms.internal.measurement.l8_2;

import ie0.g1_2;

public final class ImageCollector implements d9.h_2 {
    public final s8.b_2 state;

    public ImageCollector(s8.b_2 state) {
        this.state = state;
    }

    @Override
    public final Object f(q8.j_2 imageRequest) {
        g1_2 flow = state.q;
        return l8_2.y(new s8.d_2(flow), imageRequest);
    }
}
