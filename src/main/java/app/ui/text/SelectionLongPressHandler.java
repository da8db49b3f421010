/*
 * Handles long-press callbacks for one selection handle. It checks the coordinates provider and
 * u0_2.a(controller, handleId) before acting on the t0_2 controller.
 */
package app.ui.text;

import k1.t0_2;
import k1.u0_2;

import kotlin.jvm.functions.Function0;

public final class SelectionLongPressHandler implements k1.n_2 {
    public final Function0<v2.q_2> coordinatesProvider;
    public final t0_2 controller;
    public final long handleId;

    public SelectionLongPressHandler(long handleId, CallbackType callbackType, t0_2 controller) {
        this.coordinatesProvider = callbackType;
        this.controller = controller;
        this.handleId = handleId;
        long initialOffset = h2.c_2.b;
    }

    @Override
    public final void a() {
        // Unlike the drag handler, this calls controller.h() without checking u0_2.a first.
        this.controller.h();
    }

    @Override
    public final boolean b(long offset, k1.v_2 adjustment) {
        v2.q_2 coordinates = this.coordinatesProvider.invoke();
        // Null coordinates skip every check and report true. Present coordinates must pass a() and
        // u0_2.a, then controller.g() runs and its result is discarded.
        if (coordinates != null) {
            if (!coordinates.a()) {
                return false;
            }
            if (!u0_2.a(this.controller, this.handleId)) {
                return false;
            }
            this.controller.g();
        }
        return true;
    }

    @Override
    public final boolean c(long offset, k1.v_2 adjustment) {
        v2.q_2 coordinates = this.coordinatesProvider.invoke();
        // Here null coordinates report false, the opposite of b, and controller.b() runs before
        // the u0_2.a result is returned.
        if (coordinates != null) {
            if (!coordinates.a()) {
                return false;
            }
            t0_2 controller = this.controller;
            controller.b();
            return u0_2.a(controller, this.handleId);
        }
        return false;
    }
}
