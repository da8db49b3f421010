/*
 * Saves or removes one bookmarked question in the local t_bookmark table inside a single SQLite
 * transaction, and applies the same change to BookmarkManager's bookmark set. It runs as the body
 * of an RxJava Completable. Bookmark id, JSON and direction are fixed when the task is built. Quiz
 * mapping id, language and calculator flag are read from the owner's quiz model only when
 * subscribe runs, before the transaction opens.
 */
package app.testanalysis;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.analytics.AnalyticsTracker;
import app.content.util.BookmarkManager;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import com.caldanix.android.testseries.models.QuestionList;
import testseries.db.ContentDatabase;

/**
 * Completable source for one bookmark change; remove picks a delete of bookmarkId instead of an
 * upsert.
 */
public final class BookmarkSaveTask implements CompletableOnSubscribe
{
    public final StorefrontQuestionsContainerFragment owner;
    public final String bookmarkId;
    public final String bookmarkJson;
    public final QuestionList.QuestionData question;
    public final boolean remove;

    public BookmarkSaveTask(StorefrontQuestionsContainerFragment owner, String bookmarkId, String bookmarkJson, QuestionList.QuestionData question, boolean remove)
    {
        this.owner = owner;
        this.bookmarkId = bookmarkId;
        this.bookmarkJson = bookmarkJson;
        this.question = question;
        this.remove = remove;
    }

    @Override
    public final void subscribe(CompletableEmitter callback)
    {
        String bookmarkJson = this.bookmarkJson;
        String str = StorefrontQuestionsContainerFragment.uploadUrl;
        StorefrontQuestionsContainerFragment owner = this.owner;
        ContentDatabase contentDatabase = ContentDatabase.instance;
        // These three values come from the owner's current quiz, and subject comes from the
        // question passed in; together they fill the row's columns in the insert branch.
        String mappingId = owner.quizModel.getQuizData().getMappingId();
        String subject = this.question.getSubject();
        String languageId = owner.quizModel.getQuizData().getLanguageId();
        boolean calculator = owner.quizModel.getQuizData().isCalculator();
        SQLiteDatabase sQLiteDatabase = contentDatabase.database;
        // The change is committed only if setTransactionSuccessful is reached. Any exception is
        // passed to the emitter and endTransaction rolls back.
        sQLiteDatabase.beginTransaction();
        try
        {
            AnalyticsTracker.INSTANCE.getClass();
            String id = this.bookmarkId;
            boolean remove = this.remove;
            if (remove)
            {
                // Removes the row with this _id; a missing row deletes nothing and does not throw.
                sQLiteDatabase.delete("t_bookmark", "_id=?", new String[]{id});
                BookmarkManager.getInstance().removeBookmark(id);
            }
            else
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_id", id);
                contentValues.put("booklet_id", mappingId);
                contentValues.put("bm_quesjson", bookmarkJson);
                contentValues.put("languageid", languageId);
                contentValues.put("subjectid", subject);
                // The boolean is stored as 1 or 0, since SQLite has no boolean column type.
                contentValues.put("is_calculator", Integer.valueOf(calculator ? 1 : 0));
                // The favourite column holds the save time in epoch milliseconds, so re-saving a
                // bookmark moves its timestamp forward.
                contentValues.put("favourite", Long.valueOf(System.currentTimeMillis()));
                contentValues.put("bookmarkedBy", (Integer) 1);
                // 5 is SQLiteDatabase.CONFLICT_REPLACE, so saving an id that already exists
                // replaces the old row instead of failing on the _id conflict.
                sQLiteDatabase.insertWithOnConflict("t_bookmark", null, contentValues, 5);
                BookmarkManager.getInstance().addBookmark(id);
            }
            AnalyticsTracker.INSTANCE.getClass();
            sQLiteDatabase.setTransactionSuccessful();
        }
        catch (Exception e2)
        {
            AnalyticsTracker.INSTANCE.getClass();
            // The return skips onComplete, so the emitter receives exactly one terminal event; the
            // finally block still runs first.
            callback.onError(e2);
            return;
        }
        finally
        {
            sQLiteDatabase.endTransaction();
        }
        // Runs after endTransaction only when the write succeeded.
        callback.onComplete();
    }
}
