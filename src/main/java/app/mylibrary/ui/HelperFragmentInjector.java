/*
 * Component contract with a single no-argument helper-fragment injection method.
 */
package app.mylibrary.ui;

public interface HelperFragmentInjector {
    public abstract void injectHelperFragment();
}
