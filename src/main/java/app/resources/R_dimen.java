package app.resources;

import com.caldanix.android.R;

public final class R_dimen {
    /**
     * Re-exports the app's dimen resource ids under the same names.
     */
    public static final int height_150 = R.dimen.height_150;
    public static final int margin_34 = R.dimen.margin_34;
    public static final int margin_6 = R.dimen.margin_6;
    public static final int width_24 = R.dimen.width_24;
}
