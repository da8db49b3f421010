/*
 * Declares one no-argument injection method, which HiltFragmentBaseCopy calls when it attaches.
 */
package app.flutter.bridge;

public interface SubFragmentInjector {

    void inject8();
}
