package utils;

import com.caldanix.android.app.AppController;

/**
 * The user's standing as the app has stored it. A user is premium only when the stored paid
 * status is 1; nothing here sets it.
 */
public final class UserConfig {
    private static final UserConfig instance = new UserConfig();

    public static UserConfig getInstance() {
        return instance;
    }

    public boolean isPremiumUser() {
        return AppController.getInstance().getIntPref("key_user_paid_status", -1) == 1;
    }

    /** The score percentage from which leaving a test's analysis asks once for a rating. */
    public int getRatingThreshold() {
        return 80;
    }
}
