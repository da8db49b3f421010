package app.comment;

/**
 * Activity component contract for CommentScreenActivity, which has no fields to fill.
 */
public interface CommentInjector {
    void injectCommentScreenActivity();
}
