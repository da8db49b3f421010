package app.repository;

import androidx.lifecycle.o0_2;

import com.caldanix.android.feed.data.remote.dto.FeedQuizStatusDto;
import com.caldanix.android.feed.data.remote.dto.GeneralDto;

import java.util.List;

import og0.d_2;
import og0.f_2;
import og0.z;

public final class FeedQuizStatusCallback implements f_2<GeneralDto<List<FeedQuizStatusDto>>> {
    public final o0_2 liveData;

    public FeedQuizStatusCallback(o0_2 liveData) {
        this.liveData = liveData;
    }

    /**
     * The Throwable path does nothing, so liveData keeps its previous value.
     */
    @Override
    public final void a(d_2<GeneralDto<List<FeedQuizStatusDto>>> call, Throwable t) {

    }

    @Override
    public final void b(d_2<GeneralDto<List<FeedQuizStatusDto>>> call, z<GeneralDto<List<FeedQuizStatusDto>>> response) {
        // Posts only when isSuccessful() holds and b is non-null. getData() is passed on
        // unchecked.
        if (response.a.isSuccessful()) {
            if (response.b != null){
                List<FeedQuizStatusDto> data = response.b.getData();
                liveData.i(data);
            }
        }
    }
}
