package app.testanalysis;

/**
 * Callback handed a SideEffectLambda to deliver.
 */
public interface QuizStateCallback {
   void deliver(SideEffectLambda effect);
}
