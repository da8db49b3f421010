package app.content.util;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/** 
 * Single Observable emitter for task's subscribe().
 */
public final class TaskEmitter implements SingleOnSubscribe<Object> {

    public final BackgroundTask task;
    public final Object[] args;


    public TaskEmitter(BackgroundTask task, Object[] args) {
        this.task = task;
        this.args = args;
    }

    /**
     * A Single cannot emit null, so a null result from doInBackground becomes the shared cancel
     * exception.
     */
    @Override
    public final void subscribe(SingleEmitter<Object> emitter) throws Exception {
        Object result = task.doInBackground(args);
        if (result != null) {
            emitter.onSuccess(result);
        } else {
            //throw special cancel exception so that onError() receives it
            throw BackgroundTask.cancelException;
        }
    }

}
