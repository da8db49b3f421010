package app.comment;

/**
 * Activity component contract for SubCommentScreenActivity, which has no fields to fill.
 */
public interface SubCommentInjector {
    void injectSubCommentScreenActivity();
}
