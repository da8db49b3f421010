/*
 * Handles e by delegating to the source when the source is itself a d2_2, and otherwise records
 * the observer for later. Any result other than IGNORED is passed back unchanged. An IGNORED
 * result appends an (observer, instances) pair to pendingState.f and reports SCHEDULED. The a and
 * b methods do nothing.
 */
package app.flow;

import java.util.Collection;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import p1.b0_2;
import p1.b2_2;
import p1.d2_2;
import p1.e1_2;
import p1.r0_2;

public final class PendingEventSink implements d2_2 {
    public final b0_2 source;
    public final e1_2 pendingState;

    public PendingEventSink(b0_2 source, e1_2 pendingState) {
        this.source = source;
        this.pendingState = pendingState;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(Object obj) {
    }

    @Override
    public final r0_2 e(b2_2 observer, Object obj) {
        d2_2 owner;
        r0_2 result;
        if (this.source instanceof d2_2) {
            owner = (d2_2) source;
        } else {
            owner = null;
        }
        // A source that is not a d2_2, or one that returns null, is treated exactly like an
        // IGNORED result.
        if (owner == null || (result = owner.e(observer, obj)) == null) {
            result = r0_2.IGNORED;
        }
        if (result == r0_2.IGNORED) {
            // Not handled by the source: remember the observer and the instance for later.
            e1_2 state = this.pendingState;
            Collection pending = (Collection) state.f;
            r1.b_2 instances = null;
            // When obj is null, the recorded pair holds null rather than an empty set.
            if (obj != null) {
                instances = new r1.b_2<>();
                instances.add(obj);
            }
            // Kotlin's plus builds a new collection, so the field is replaced rather than changed
            // in place.
            state.f = CollectionsKt.plus(pending, TuplesKt.to(observer, instances));
            return r0_2.SCHEDULED;
        }
        return result;
    }
}
