/*
 * Declares a single clean method that takes no arguments and returns nothing.
 */
package app.lifecycle;

public interface Cleanable {
    void clean();
}
