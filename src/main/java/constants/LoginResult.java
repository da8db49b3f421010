package constants;

import android.app.Activity;

/** The quick login's result: always this code, with the outcome in the "login_status" extra. */
public final class LoginResult {
    public static final int RESULT_CODE = Activity.RESULT_OK;

    public enum Status { SUCCESS, FAILED }

    private LoginResult() {
    }
}
