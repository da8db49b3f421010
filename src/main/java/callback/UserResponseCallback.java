package callback;

import com.caldanix.android.models.UserResponse;

/** Result of fetching the signed-in user's details. */
public interface UserResponseCallback {
    void onSuccess(UserResponse response);

    void onFailure(String error);
}
