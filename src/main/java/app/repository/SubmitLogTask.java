/*
 * Builds one licence entity from kind, tag, extra and detail and inserts it through progressDao on
 * the executing thread.
 */
package app.repository;

import app.downloads.model.DrmVideoLicenceEntity;

public final class SubmitLogTask
        implements Runnable {
    public final CourseRepository owner;
    public final int kind;
    public final String tag;
    public final String extra;
    public final String detail;

    public SubmitLogTask(CourseRepository owner, int kind, String tag, String extra, String detail) {
        this.owner = owner;
        this.kind = kind;
        this.tag = tag;
        this.extra = extra;
        this.detail = detail;
    }

    @Override
    public final void run() {
        // The constructor arguments go in the same order as the fields.
        DrmVideoLicenceEntity selectedItem = new DrmVideoLicenceEntity(kind, tag, extra, detail);
        owner.progressDao.insert(selectedItem);
    }
}
