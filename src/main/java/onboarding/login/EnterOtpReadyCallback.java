/*
 * Implemented by the fragment's component and called once on first attach.
 */
package onboarding.login;

public interface EnterOtpReadyCallback {
  void onEnterOtpReady();
}
