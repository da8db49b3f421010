/*
 * Receives task events: start, each retry with its count and cause, failure and finish.
 */
package app.config;

public interface TaskListener {
    void onStart(Task2 task);

    void onRetry(Task2 task, int count, Exception e);

    void onFailure(Task2 task, Exception e);

    void onFinish(Task2 task);
}
