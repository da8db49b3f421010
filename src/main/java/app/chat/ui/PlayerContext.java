/*
 * Plain ContextWrapper around the given context, adding only a static DEFAULT constant of 0.
 */
package app.chat.ui;

import android.content.Context;
import android.content.ContextWrapper;

public final class PlayerContext extends ContextWrapper {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }

    public PlayerContext(Context context) {
        super(context);
    }
}
