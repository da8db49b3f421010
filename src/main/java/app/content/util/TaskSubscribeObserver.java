/*
 * Delivers a BackgroundTask's Single result on the main thread. It stores the subscription in the
 * task's disposable field and passes a result to onPostExecute. On any error it also calls
 * onPostExecute, with null.
 */
package app.content.util;

import app.analytics.AnalyticsTracker;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/** Single observer for task's subscribe(). */
public final class TaskSubscribeObserver implements SingleObserver<Object> {

    public final BackgroundTask task;


    public TaskSubscribeObserver(BackgroundTask task) {
        this.task = task;
    }


    @Override
    public final void onSubscribe(Disposable d) {
        task.disposable = d;
    }

    @Override
    public final void onSuccess(Object result) {
        task.onPostExecute(result);
    }

    @Override
    public final void onError(Throwable e) {
        // CancelledException is thrown by TaskEmitter for a null result, so it is not logged as a
        // crash.
        if (!(e instanceof BackgroundTask.CancelledException)) {
            //log crash
            task.logError(e);
            AnalyticsTracker.INSTANCE.getClass();
        }
        task.onPostExecute(null);
    }

}
