/*
 * Caches an emoji-support State in a shared holder. The state is built when d_2.c() returns true;
 * otherwise reads report UnsupportedEmojiState until a later check succeeds.
 */
package app.text.style

import androidx.emoji2.text.d_2
import androidx.compose.runtime.State

object EmojiSupportCache {
    @JvmField
    val holder = Holder().also {
        it.state = if (d_2.c()) it.createState() else null
    }

    val emojiSupported: State<Boolean?>
        get(): State<Boolean?> {
            var holderState = holder.state
            if (holderState == null) {
                if (d_2.c()) {
                    holderState = holder.createState()
                    holder.state = holderState
                } else {
                    // This value is not stored in the holder, so the next read calls d_2.c()
                    // again.
                    holderState = UnsupportedEmojiState
                }
            }
            return holderState
        }
}
