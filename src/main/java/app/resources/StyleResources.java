package app.resources;

import com.caldanix.android.R;

public final class StyleResources {
    /**
     * Re-exports the app's style resource ids under the same names.
     */
    public static final int DialogTheme_transparent = R.style.DialogTheme_transparent;
}
