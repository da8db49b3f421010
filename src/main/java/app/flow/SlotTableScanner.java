package app.flow;

import p1.d_2;
import p1.w2_2;

public final class SlotTableScanner {
    // Steps the writer out of groups until the index falls within the current group range.
    public static final void scanUntil(w2_2 slots, d_2<Object> applier, int i) {
        // Stops once i lies strictly between t and s, or when t and i are both zero.
        while (!((i > slots.t && i < slots.s) || (slots.t == 0 && i == 0))) {
            slots.G();
            if (androidx.collection.d_2.h(slots.b, slots.o(slots.t))) {
                applier.h();
            }
            slots.i();
        }
    }
}
