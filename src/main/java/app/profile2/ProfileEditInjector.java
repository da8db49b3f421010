package app.profile2;

/**
 * Activity component contract for ProfileDetailEditActivity, which has no fields to fill.
 */
public interface ProfileEditInjector {
    void injectProfileDetailEditActivity();
}
