package listeners;

import com.caldanix.android.models.PinCodeSuccessModel;

import retrofit2.Call;
import retrofit2.Response;

/** The profile screen's pin-code lookup: started for a pin code, answered with its district and state. */
public interface ProfileResponseListener {
    void onServerError(int userId);

    void onRequestFailed(int userId, Throwable t);

    void onPinCodeFetched(Call<PinCodeSuccessModel> request, Response<PinCodeSuccessModel> response, int id);
}
