/*
 * Inserts the message through courseDao.insertTracking, with the level fixed at 1 and the flags
 * fixed at 0.
 */
package app.repository;

public final class SendTrackingTask implements Runnable {
    public final CourseRepository owner;
    public final int level = 1;
    public final int flags = 0;
    public final String message;

    public SendTrackingTask(CourseRepository owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        owner.courseDao.insertTracking(level, flags, message);
    }
}
