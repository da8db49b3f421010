/*
 * Static table mapping short push action keys to action names. Both m_track and m_set map to the
 * same track action.
 */
package app.push;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ActionAliases {
    /**
     * A mutable HashMap shared through a static field, so a put from any caller changes it
     * everywhere.
     */
    public static final HashMap<String, String> actionAliases = MapsKt.hashMapOf(
        TuplesKt.to("m_nav", "navigate"),
        TuplesKt.to("m_track", "track"),
        TuplesKt.to("m_share", "share"),
        TuplesKt.to("m_call", "call"),
        TuplesKt.to("m_copy", "copy"),
        TuplesKt.to("m_set", "track"),
        TuplesKt.to("m_remind_exact", "snooze"),
        TuplesKt.to("m_remind_inexact", "remindLater"),
        TuplesKt.to("m_custom", "custom")
    );
}
