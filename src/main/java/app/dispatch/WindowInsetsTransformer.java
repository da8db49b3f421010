package app.dispatch;

/**
 * Transforms window insets into another set of window insets.
 */
public interface WindowInsetsTransformer {

    /**
     * Returns the transformed insets.
     */
    WindowInsetsWrapper onTransformInsets(WindowInsetsWrapper insets);

}
