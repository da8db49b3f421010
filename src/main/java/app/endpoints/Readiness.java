/*
 * Single-method contract reporting whether something is ready to use.
 */
package app.endpoints;

public interface Readiness {
    boolean isReady();
}
