/*
 * Turns an integer reaction event for one comment into a LikeCommentRequest passed to the onLike
 * callback. It reads the current reaction from a shared MutableState to choose the request but
 * never changes that state itself, and each invoke returns Boolean.TRUE whether or not a request
 * was sent.
 */
package app.comments.ui;

import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest;
import com.caldanix.android.lcs.ui.CommentScreenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class LikeCommentHandler implements Function1 {
    public final MutableState<CommentScreenActivity.ReactionType> likeState;
    public final Function1<LikeCommentRequest, Unit> onLike;
    public final String commentId;

    public LikeCommentHandler(MutableState<CommentScreenActivity.ReactionType> likeState, Function1<? super LikeCommentRequest, Unit> onLike, String str) {
        this.likeState = likeState;
        this.onLike = (Function1<LikeCommentRequest, Unit>) onLike;
        this.commentId = str;
    }

    @Override
    public Object invoke(Object o) {
        int intValue = ((Number) o).intValue();
        String str = this.commentId;
        Function1<LikeCommentRequest, Unit> function1 = this.onLike;
        MutableState<CommentScreenActivity.ReactionType> mutableState = this.likeState;
        // -100 toggles the current reaction; a value >= 0 selects reaction (value + 1)
        if (intValue == -100) {
            if (mutableState.getValue() == CommentScreenActivity.ReactionType.DEFAULT) {
                // With no reaction stored yet, the request carries code "1" and flag true;
                // otherwise the stored code is sent with flag false.
                function1.invoke(new LikeCommentRequest(str, true, "1"));
            } else {
                function1.invoke(new LikeCommentRequest(str, false, String.valueOf(mutableState.getValue().code)));
            }
        } else if (intValue >= 0 && mutableState.getValue().code != intValue + 1) {
            function1.invoke(new LikeCommentRequest(str, true, String.valueOf(intValue + 1)));
        }
        return Boolean.TRUE;
    }
}
