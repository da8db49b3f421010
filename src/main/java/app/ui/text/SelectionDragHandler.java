/*
 * Reacts to a drag for one selection handle identified by handleId, forwarding to the t0_2
 * controller. b records the starting offset and d accumulates later deltas, so d depends on state
 * that b set. N and onStop both call controller.h() when u0_2.a(controller, handleId) holds.
 */
package app.ui.text;

import app.util2.h1_2;

import k1.t0_2;
import k1.u0_2;

import kotlin.jvm.functions.Function0;

public final class SelectionDragHandler implements h1_2 {
    public final Function0<v2.q_2> coordinatesProvider;
    public final t0_2 controller;
    public final long handleId;
    public long dragStartOffset;
    public long dragTotalOffset;

    public SelectionDragHandler(long handleId, CallbackType callbackType, t0_2 controller) {
        this.coordinatesProvider = callbackType;
        this.controller = controller;
        this.handleId = handleId;
        // Both offsets start at h2.c_2.b, the same value that b and d reset dragTotalOffset to.
        this.dragTotalOffset = this.dragStartOffset = h2.c_2.b;
    }

    @Override
    public final void N() {
        if (u0_2.a(this.controller, this.handleId)) {
            this.controller.h();
        }
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(long offset) {
        v2.q_2 coordinates = this.coordinatesProvider.invoke();
        t0_2 controller = this.controller;
        // With null coordinates, the controller call and the start offset update are skipped, but
        // the total can still be reset below. Non-null coordinates whose a() is false abort the
        // whole call.
        if (coordinates != null) {
            if (!coordinates.a()) {
                return;
            }
            controller.b();
            this.dragStartOffset = offset;
        }
        if (!u0_2.a(controller, this.handleId)) {
            return;
        }
        this.dragTotalOffset = h2.c_2.b;
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d(long delta) {
        v2.q_2 coordinates = this.coordinatesProvider.invoke();
        if (coordinates != null) {
            if (!coordinates.a()) {
                return;
            }
            t0_2 controller = this.controller;
            if (!u0_2.a(controller, this.handleId)) {
                return;
            }
            long total = this.dragTotalOffset = h2.c_2.g(this.dragTotalOffset, delta);
            long current = h2.c_2.g(this.dragStartOffset, total);
            // While controller.g() returns false, the deltas keep piling up in dragTotalOffset.
            // Once it returns true, the combined value becomes the new start and the total is
            // reset.
            if (controller.g()) {
                this.dragStartOffset = current;
                this.dragTotalOffset = h2.c_2.b;
            }
        }
    }

    @Override
    public final void onStop() {
        if (u0_2.a(this.controller, this.handleId)) {
            this.controller.h();
        }
    }
}
