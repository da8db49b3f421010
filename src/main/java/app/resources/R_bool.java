package app.resources;

import com.caldanix.android.R;

public final class R_bool {
    /**
     * Re-exports the app's bool resource ids under the same names.
     */
    public static final int isTablet = R.bool.isTablet;
}
