/*
 * Callback that HiltBaseFragment invokes once, on first attach, to perform injection.
 */
package app.feedback.dialogs;

public interface InjectionCallback {
    void inject();
}
