package app.content.util;

import java.util.Objects;

import logging.CrashLogger;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One-time use base class that runs {@link #doInBackground} on the io scheduler and
 * delivers the result to {@link #onPostExecute} on the main thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    /**
     * One shared instance; the observer tests for it by type, and its stack trace is from class
     * initialisation.
     */
    public static final CancelledException cancelException = new CancelledException();

    /**
     * Set by TaskSubscribeObserver.onSubscribe.
     */
    public Disposable disposable;

    public boolean active;


    /**
     * Work runs on the IO scheduler and the result arrives on the main thread. Each call starts a
     * new subscription and replaces disposable.
     */
    @SafeVarargs
    public final void execute(Params... params) {
        TaskEmitter emitter = new TaskEmitter(this, params);
        Single.create(emitter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskSubscribeObserver(this));
    }

    /**
     * Called for every error except CancelledException.
     */
    public void logError(Throwable t) {
        //log crash
        CrashLogger.getCrashLogger().log("onError", null, t);
    }

    /**
     * Runs on a background thread with the parameters passed to {@link #execute}.
     * Returning null ends the task with {@link #onPostExecute} receiving null.
     *
     * @param params The parameters of the task.
     *
     * @return A result, defined by the subclass of this task.
     */
    public abstract Result doInBackground(Params... params);


    /**
     * Runs on the UI thread after {@link #doInBackground}. The
     * specified result is the value returned by {@link #doInBackground}
     * or null if the task yields an error or no result.
     *
     * @param result The result of the operation computed by {@link #doInBackground}.
     */
    public abstract void onPostExecute(Result result);


    public static final class CancelledException extends RuntimeException {
    }

}
