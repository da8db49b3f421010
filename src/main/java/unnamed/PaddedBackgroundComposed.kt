/*
 * Builds a modifier from the given one in three chained steps, the last using backgroundColor. The
 * work runs inside a replaceable group, so each composition rebuilds the chain for the given
 * modifier.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.measurement.l8_2

public class PaddedBackgroundComposed(public val backgroundColor: Long, public val padding: Float) : Function3<Modifier, Composer, Int, Modifier> {
    public override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = run {
        // The group must end before the result is returned, so the start and end calls stay paired
        // around the chain.
        composer.startReplaceableGroup(241287871)
        val element = l8_2.u(androidx.compose.foundation.layout.g_2.h(modifier, padding), h1.g_2.a)
        val result = androidx.compose.foundation.c_2.b(element, backgroundColor, i2.j1_2.a)
        composer.endReplaceableGroup()
        result
    }
}
