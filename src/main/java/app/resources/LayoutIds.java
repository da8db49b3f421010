/*
 * Holds twelve static int layout ids, each read from the R.layout field of the same name when the
 * class loads, so they equal R's values at run time. They fall into three banner sets: collapsed,
 * expanded and text-expanded.
 */
package app.resources;

import com.caldanix.android.R;

public final class LayoutIds {
    /**
     * Re-exports the app's layout resource ids under the same names.
     */
    public static final int moe_rich_push_image_banner_collapsed = R.layout.moe_rich_push_image_banner_collapsed;
    /**
     * Collapsed set: the plain, big and decorated-style ids, plus the only small decorated-style
     * layout in this class.
     */
    public static final int moe_rich_push_image_banner_collapsed_layout_big = R.layout.moe_rich_push_image_banner_collapsed_layout_big;
    public static final int moe_rich_push_image_banner_collapsed_layout_decorated_style = R.layout.moe_rich_push_image_banner_collapsed_layout_decorated_style;
    public static final int moe_rich_push_image_banner_collapsed_small_layout_decorated_style = R.layout.moe_rich_push_image_banner_collapsed_small_layout_decorated_style;
    /**
     * Expanded set, which matches the text-expanded set below field for field.
     */
    public static final int moe_rich_push_image_banner_expanded = R.layout.moe_rich_push_image_banner_expanded;
    public static final int moe_rich_push_image_banner_expanded_layout_big = R.layout.moe_rich_push_image_banner_expanded_layout_big;
    public static final int moe_rich_push_image_banner_expanded_layout_decorated_style = R.layout.moe_rich_push_image_banner_expanded_layout_decorated_style;
    /**
     * Only the expanded and text-expanded sets have a with-dismiss decorated-style layout; the
     * collapsed set has none.
     */
    public static final int moe_rich_push_image_banner_expanded_layout_decorated_style_with_dismiss = R.layout.moe_rich_push_image_banner_expanded_layout_decorated_style_with_dismiss;
    public static final int moe_rich_push_image_banner_text_expanded = R.layout.moe_rich_push_image_banner_text_expanded;
    public static final int moe_rich_push_image_banner_text_expanded_layout_big = R.layout.moe_rich_push_image_banner_text_expanded_layout_big;
    public static final int moe_rich_push_image_banner_text_expanded_layout_decorated_style = R.layout.moe_rich_push_image_banner_text_expanded_layout_decorated_style;
    public static final int moe_rich_push_image_banner_text_expanded_layout_decorated_style_with_dismiss = R.layout.moe_rich_push_image_banner_text_expanded_layout_decorated_style_with_dismiss;
}
