package app.connection

import n5.h0_2
import n5.p0_2
import qf0.d0_2
import qf0.o_2

/**
 * The default coordinator producer: builds a [n5.p0_2] from the normalized [path].
 */
internal val DefaultCoordinatorProducer: (d0_2, o_2) -> h0_2 =
    { path: d0_2, _: o_2 ->
        p0_2(d0_2.a_2.a(path.a.J(), true).a.J())
    }
