/*
 * Single-method contract for objects that can remove themselves on request.
 */
package app.webview2;

public interface Removable {
    void remove();
}
