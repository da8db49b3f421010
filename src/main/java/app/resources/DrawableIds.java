/*
 * Holds four static int constants, each set from the R.drawable field of the same name when the
 * class loads: a dark and a light cross, and a dark and a light separator.
 */
package app.resources;

import com.caldanix.android.R;

public final class DrawableIds {
    /**
     * Re-exports the app's drawable resource ids under the same names.
     */
    public static final int moe_rich_push_dark_cross = R.drawable.moe_rich_push_dark_cross;
    public static final int moe_rich_push_dark_separator = R.drawable.moe_rich_push_dark_separator;
    public static final int moe_rich_push_light_cross = R.drawable.moe_rich_push_light_cross;
    public static final int moe_rich_push_light_separator = R.drawable.moe_rich_push_light_separator;
}
