/*
 * Observer for the add-bookmark API call: each emitted response deletes the matching row from
 * t_user_bookmark_offline, while start, error and completion do nothing.
 */
package app.content.util;

import io.reactivex.rxjava3.observers.DisposableObserver;
import testseries.db.ContentDatabase;

public final class BookmarkRemoveObserver extends DisposableObserver<BookmarkManager.BookmarkResponse> {

    public final String contentId;


    public BookmarkRemoveObserver(String contentId) {
        this.contentId = contentId;
    }


    @Override
    public final void onStart() {
    }

    @Override
    public final void onNext(BookmarkManager.BookmarkResponse response) {
        System.currentTimeMillis();
        ContentDatabase database = ContentDatabase.instance;
        String[] args = {contentId};
        // Deleting by c_id removes every offline row for this content id, so a pending offline
        // change for it is dropped once the server has accepted the add.
        database.database.delete("t_user_bookmark_offline", "c_id =?", args);
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onComplete() {
    }

}
