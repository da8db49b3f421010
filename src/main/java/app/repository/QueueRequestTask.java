/*
 * Calls updateVideoItems with courseId, name and a parentId that is fixed at 100.
 */
package app.repository;

public final class QueueRequestTask
        implements Runnable {

    public final CourseRepository owner;
    public final int courseId;
    /**
     * This is a constant, not a constructor argument, so every task of this class passes 100.
     */
    public final int parentId = 100;
    public final String name;

    public QueueRequestTask(CourseRepository owner, String name, int courseId) {
        this.owner = owner;
        this.name = name;
        this.courseId = courseId;
    }

    @Override
    public final void run() {
        //updating videos
        owner.contentDao.updateVideoItems(courseId, parentId, name);
    }

}
