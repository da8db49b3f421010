/*
 * Declares one no-argument injection method, which HiltFragmentBase calls when it attaches.
 */
package app.flutter.bridge;

public interface FragmentInjector {

    void inject9();
}
