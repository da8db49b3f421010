/*
 * Contract for a handler that receives each finished JobResult as an event.
 */
package app.init;

import jobs.JobResult;

public interface EventHandler {
    void handleEvent(JobResult jobResult);
}
