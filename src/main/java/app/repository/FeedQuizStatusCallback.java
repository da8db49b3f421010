package app.repository;

import androidx.lifecycle.MutableLiveData;

import com.caldanix.android.feed.data.remote.dto.FeedQuizStatusDto;
import com.caldanix.android.feed.data.remote.dto.GeneralDto;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeedQuizStatusCallback implements Callback<GeneralDto<List<FeedQuizStatusDto>>> {
    public final MutableLiveData liveData;

    public FeedQuizStatusCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * The Throwable path posts an empty list, so observers are told that no data arrived (an
     * observer in Kotlin takes a non-null list).
     */
    @Override
    public final void onFailure(Call<GeneralDto<List<FeedQuizStatusDto>>> call, Throwable t) {
        liveData.postValue(Collections.emptyList());
    }

    @Override
    public final void onResponse(Call<GeneralDto<List<FeedQuizStatusDto>>> call, Response<GeneralDto<List<FeedQuizStatusDto>>> response) {
        // Posts only when isSuccessful() holds and the body is non-null. getData() is passed on
        // unchecked.
        if (response.isSuccessful()) {
            if (response.body() != null){
                List<FeedQuizStatusDto> data = response.body().getData();
                liveData.postValue(data);
            }
        }
    }
}
