/*
 * Adds and removes question bookmarks. When ViewUtils.isConnected() reports a connection, it calls
 * the API off the main thread; otherwise it records the change in ContentDatabase's offline
 * bookmark store. A successful add is handled by BookmarkRemoveObserver and a removal by
 * OfflineBookmarkDeleteTask, and both delete the content id's row from t_user_bookmark_offline
 * once the server answers. Callers reach the manager through the lazily created singleton.
 */
package app.content.util;

import com.google.gson.JsonObject;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.basecomponent.ResponseMetadata;
import com.caldanix.android.testseries.models.PostData;

import app.network2.NetworkComponent;
import app.repository2.ApiService;
import com.google.gson.annotations.SerializedName;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import testseries.db.ContentDatabase;

/**
 * Class for saving bookmarks, falling back to offline storage without network.
 */
public final class BookmarkManager {

    /**
     * Set lazily by getInstance and null until the first call.
     */
    public static BookmarkManager instance;

    /**
     * Built once per manager from the application's NetworkComponent; OfflineBookmarkDeleteTask
     * also makes its removal call through this field.
     */
    public final ApiService api = ((NetworkComponent) AppController.getInstance().getDependencies())
            .createApiService();


    /**
     * Double-checked creation: the second null test inside the lock keeps two threads that both
     * saw null from creating two managers.
     */
    public static BookmarkManager getInstance() {
        if (instance == null) {
            synchronized (BookmarkManager.class) {
                if (instance == null) {
                    instance = new BookmarkManager();
                }
            }
        }

        return instance;
    }


    /**
     * Add bookmark for given content.
     * @param id content id
     */
    public final void addBookmark(String id) {
        if (ViewUtils.isConnected()) {
            AppController.getInstance().getApplicationContext();

            // The request body is {contentType: QT, contentId: id}, and removeBookmark sends the
            // same two keys.
            JsonObject postParam = new JsonObject();
            postParam.addProperty("contentType", "QT");
            postParam.addProperty("contentId", id);

            // The response reaches BookmarkRemoveObserver on the main thread, which clears the
            // id's offline row on each emitted response; its onError does nothing, so any offline
            // row is left in place.
            api.addBookmark(postParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BookmarkRemoveObserver(id));
        } else {
            System.currentTimeMillis();
            // In the offline path, false here and true in removeBookmark are what tell the two
            // kinds of stored change apart.
            ContentDatabase.instance.saveOfflineBookmark(id, false);
        }
    }

    /**
     * Delete bookmark for content.
     * @param id content id
     */
    public final void removeBookmark(String id) {
        if (ViewUtils.isConnected()) {
            AppController.getInstance().getApplicationContext();

            JsonObject postParams = new JsonObject();
            postParams.addProperty("contentId", id);
            postParams.addProperty("contentType", "QT");

            // Unlike addBookmark, the removal runs as a blocking Retrofit call inside
            // OfflineBookmarkDeleteTask on the io scheduler. The subscription has no observer, so
            // nothing is delivered back to the caller.
            OfflineBookmarkDeleteTask task = new OfflineBookmarkDeleteTask(this, postParams, id);
            Observable.create(task)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        } else {
            System.currentTimeMillis();
            ContentDatabase.instance.saveOfflineBookmark(id, true);
        }
    }

    // ==========================================================================================================
    //  Inner Class
    // ==========================================================================================================


    public static final class BookmarkResponse extends ResponseMetadata {
        /**
         * Maps the response's data field; the code here only checks that a body exists and does
         * not read this field.
         */
        @SerializedName("data")
        private PostData postData;

    }

}
