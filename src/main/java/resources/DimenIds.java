package resources;

import com.caldanix.android.R;

public final class DimenIds {
    /**
     * Re-exports the app's dimen resource ids under the same names.
     */
    public static final int height_35 = R.dimen.height_35;
    public static final int margin_12 = R.dimen.margin_12;
}
