/*
 * Abstract render-process state that reports only whether it is responsive.
 */
package app.webview2;

public abstract class ResponsivenessState {
    public abstract boolean isResponsive();
}
