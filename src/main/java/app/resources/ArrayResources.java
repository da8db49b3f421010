package app.resources;

import com.caldanix.android.R;

public final class ArrayResources {
    /**
     * Re-exports the app's array resource ids under the same names.
     */
    public static final int ivs_reporting_dialog_list = R.array.ivs_reporting_dialog_list;
}
