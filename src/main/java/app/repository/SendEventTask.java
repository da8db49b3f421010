/*
 * Inserts the message through dashboardDao.insertEvent, with a level that is fixed at 1 for every
 * instance.
 */
package app.repository;

public final class SendEventTask implements Runnable {
    public final CourseRepository owner;
    public final int level = 1;

    public final String message;

    public SendEventTask(CourseRepository owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        owner.dashboardDao.insertEvent(level, message);
    }
}
