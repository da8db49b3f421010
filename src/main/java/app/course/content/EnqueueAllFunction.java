/*
 * Passes each string of the list, in order, to the fragment's download manager's enqueue. An empty
 * list enqueues nothing, and the result is always null.
 */
package app.course.content;

import java.util.List;
import java.util.function.Function;

public final class EnqueueAllFunction implements Function<List<String>, Object> {

    public final VideoCourseFragment owner;

    public EnqueueAllFunction(VideoCourseFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(List<String> list) {
        VideoCourseFragment fragment = owner;
        for (String str : list) {
            fragment.downloadManager.enqueue(str);
        }
        return null;
    }
}
