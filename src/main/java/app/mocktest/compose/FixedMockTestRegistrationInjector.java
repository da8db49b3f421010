/*
 * Component contract exposing one no-argument registration-activity injection method.
 */
package app.mocktest.compose;

public interface FixedMockTestRegistrationInjector {
    public abstract void injectFixedMockTestRegistrationActivity();
}
