/*
 * Contract through which a component injects into a fragment.
 */
package app.notification.ui;

public interface FragmentInjector {
    void injectFragment();
}
