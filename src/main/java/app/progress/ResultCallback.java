/*
 * Adapts a result listener to a continuation: onResult wraps the result with
 * Result.constructor_impl and resumes the stored continuation with it.
 */
package app.progress;

import anim.ResultListener;

import async.RightAttachmentClickListener;
import async.VideoOffLayoutBinding;

import kotlin.Result;

public final class ResultCallback<T> implements ResultListener {

    public final RightAttachmentClickListener<T> continuation;

    public ResultCallback(VideoOffLayoutBinding continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onResult(Object result) {
        RightAttachmentClickListener<T> cont = continuation;
        // Skipping completed continuations means a late or repeated result is dropped rather than
        // resuming twice.
        if (!cont.isCompleted())
            cont.resumeWith(Result.constructor_impl(result));
    }

}
