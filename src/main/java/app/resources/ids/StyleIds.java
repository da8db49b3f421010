package app.resources.ids;

import com.caldanix.android.R;

public final class StyleIds {
    /**
     * Re-exports the app's style resource ids under the same names.
     */
    public static final int DialogTheme_transparent = R.style.DialogTheme_transparent;
}
