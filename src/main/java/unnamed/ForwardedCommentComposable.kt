/*
 * Stores the arguments of a call to SizedColorComposable.render and replays them when invoked. The
 * stored changed value is used with its lowest bit set, and the flags passed to invoke are
 * ignored.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

public class ForwardedCommentComposable(public val ContentTypeForwarded: Long, public val modifier: Modifier, public val comment: Float, public val changed: Int, public val i: Int) : Function2<Composer, Int, Unit> {
    public override fun invoke(composer: Composer, flags: Int) {
        val color = ContentTypeForwarded
        val modifier = this.modifier
        SizedColorComposable.render(comment, com.google.gson.internal.b_2.e(changed or 1), i, color, composer, modifier)
    }
}
