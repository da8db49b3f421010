package app.repository;

import androidx.lifecycle.o0_2;

public final class DeliverResultTask
        implements Runnable {
    public final CourseRepository owner;
    public final int type;
    public final String key;
    public final String value;
    public final o0_2 result;

    public DeliverResultTask(CourseRepository owner, o0_2 result, int type, String key, String value) {
        this.owner = owner;
        this.result = result;
        this.type = type;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        String progress = owner.progressDao.getProgress(type, key, value);
        // The looked-up string goes to result.i with no null check.
        result.i(progress);
    }
}
