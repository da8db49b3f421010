/*
 * Single-method contract for asking an implementer to refresh itself.
 */
package app.endpoints;

public interface Refreshable {
    void refresh();
}
