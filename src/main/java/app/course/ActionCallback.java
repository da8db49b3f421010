/*
 * A single no-argument callback for running an action.
 */
package app.course;

public interface ActionCallback {

    void execute();
}
