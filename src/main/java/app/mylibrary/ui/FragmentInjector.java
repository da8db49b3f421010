/*
 * Component contract with a single no-argument fragment injection method.
 */
package app.mylibrary.ui;

public interface FragmentInjector {
    public abstract void injectFragment();
}
