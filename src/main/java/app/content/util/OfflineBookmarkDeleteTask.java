/*
 * Observable source that makes a blocking remove-bookmark API call with the prepared params. On a
 * successful HTTP response with a body, it deletes the content id's rows from
 * t_user_bookmark_offline and completes. It has to run off the main thread, which BookmarkManager
 * arranges with the io scheduler.
 */
package app.content.util;

import com.google.gson.JsonObject;

import java.io.IOException;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import retrofit2.Response;
import testseries.db.ContentDatabase;

public final class OfflineBookmarkDeleteTask implements ObservableOnSubscribe<Boolean> {

    public final BookmarkManager manager;
    public final JsonObject params;
    public final String contentId;


    public OfflineBookmarkDeleteTask(BookmarkManager manager, JsonObject params, String contentId) {
        this.manager = manager;
        this.params = params;
        this.contentId = contentId;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        try {
            Response<BookmarkManager.BookmarkResponse> res = manager.api.removeBookmark(params).execute();
            // Unsuccessful responses, null bodies and IOExceptions neither emit nor complete, so
            // the observable stays open and the offline row remains.
            if (res.raw().isSuccessful() && res.body() != null) {
                System.currentTimeMillis();
                ContentDatabase database = ContentDatabase.instance;
                String[] args = {contentId};
                database.database.delete("t_user_bookmark_offline", "c_id =?", args);

                emitter.onComplete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
