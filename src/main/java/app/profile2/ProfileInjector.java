package app.profile2;

/**
 * Activity component contract for ProfileRevampActivity, which has no fields to fill.
 */
public interface ProfileInjector {
    void injectProfileRevampActivity();
}
