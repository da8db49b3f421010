package feature;

/**
 * Activity component contract for an activity with no fields to fill.
 */
public interface FeatureInjector {
    void injectFeatureActivity();
}
