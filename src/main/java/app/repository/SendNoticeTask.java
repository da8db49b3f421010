/*
 * Inserts the message through courseDao.insertNotice, with a level that is fixed at 1 for every
 * instance.
 */
package app.repository;

public final class SendNoticeTask implements Runnable {
    public final CourseRepository owner;
    public final int level = 1;

    public final String message;

    public SendNoticeTask(CourseRepository owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        owner.courseDao.insertNotice(level, message);
    }
}
