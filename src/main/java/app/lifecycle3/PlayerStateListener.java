/*
 * Listener contract with argument-free pause and start callbacks.
 */
package app.lifecycle3;

public interface PlayerStateListener {
    void onPause();

    void onStart();
}
