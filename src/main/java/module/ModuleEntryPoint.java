package module;

/**
 * Activity component contract for OnboardingActivity, which has no fields to fill.
 */
public interface ModuleEntryPoint {
    void injectOnboardingActivity();
}
