/*
 * Holds one content item, identified also by parentId and level, with the same type, status,
 * media, DRM and test fields as OfflineContent but no courseId. The constructor fills only the
 * final fields. contentId, isNew, s3Enabled, vdoStatus, s3Url, watchedTime, totalTime, percent,
 * lastAccessedAt and assessmentId are mutable and keep Java defaults until assigned. toString
 * reports most fields in a fixed order.
 */
package app.downloads.model;


public final class TempContent {
    public final int assignedLessonId;
    public final int cruxStatus;
    /**
     * isNew is 0 until set; toString prints it between resource_status and is_drm_enabled.
     */
    public int isNew;
    public final int level;
    public int s3Enabled;
    public int vdoStatus;
    public final String textUploadUrl;
    public final int elementContentType;
    public final String embedCode;
    public final String name;
    public final String videoId;
    public final int refId;
    /**
     * Null until assigned, and printed as null inside quotes.
     */
    public String s3Url;
    public final int videoType;
    /**
     * watchedTime and totalTime start at 0; only direct field writes change them.
     */
    public long watchedTime;
    public long totalTime;
    public final String v2Json;
    public final String testStatus;
    public final int testSeriesId;
    public final int testId;
    public final long updatedAt;
    public final long zipUpdatedAt;
    public final int resourceStatus;
    public final int quizStatus;
    public final int pptStatus;
    public final int numberOfQuestions;
    /**
     * Prints in default double form, for example 45.0.
     */
    public final double duration;
    public final String startDate;
    public final int snippetStatus;
    public final String extraInfo;
    public final int parentId;
    /**
     * Stays null until assigned and never appears in toString.
     */
    public String lastAccessedAt;
    public final int id;
    public final String drmProvider;
    public final int isDrmEnabled;
    public final String drmLicense;
    public final String uuid;
    public final String sfJson;
    public int percent;
    /** assessment_id; set after construction, null when none. */
    public String assessmentId;
    /**
     * Unlike the other identifiers, contentId is a mutable long set outside the constructor, so it
     * is 0 until assigned and toString then begins with contentId=0.
     */
    public long contentId;

    /**
     * Takes 31 arguments assigned by name, so the statement order below is free but callers must
     * follow the parameter order. parentId, refId, level and id open as four ints in a row, and
     * snippetStatus through numberOfQuestions are six more, so a swapped pair compiles and stores
     * wrong values.
     */
    public TempContent(int parentId, int refId, int level, int id, String name, int elementContentType, int assignedLessonId, int videoType, String textUploadUrl, String videoId, String embedCode, int snippetStatus, int cruxStatus, int pptStatus, int quizStatus, int resourceStatus, int numberOfQuestions, double duration, String testStatus, String sfJson, String v2Json, long zipUpdatedAt, String startDate, int testSeriesId, long updatedAt, int isDrmEnabled, String uuid, String drmLicense, String drmProvider, int testId, String extraInfo) {
        this.parentId = parentId;
        this.refId = refId;
        this.level = level;
        this.id = id;
        this.name = name;
        this.elementContentType = elementContentType;
        this.assignedLessonId = assignedLessonId;
        this.videoType = videoType;
        this.textUploadUrl = textUploadUrl;
        this.videoId = videoId;
        this.cruxStatus = cruxStatus;
        this.resourceStatus = resourceStatus;
        this.isDrmEnabled = isDrmEnabled;
        this.uuid = uuid;
        this.drmProvider = drmProvider;
        this.numberOfQuestions = numberOfQuestions;
        this.duration = duration;
        this.testStatus = testStatus;
        this.sfJson = sfJson;
        this.v2Json = v2Json;
        this.zipUpdatedAt = zipUpdatedAt;
        this.startDate = startDate;
        this.testSeriesId = testSeriesId;
        this.testId = testId;
        this.updatedAt = updatedAt;
        this.extraInfo = extraInfo;
        this.embedCode = embedCode;
        this.snippetStatus = snippetStatus;
        this.pptStatus = pptStatus;
        this.quizStatus = quizStatus;
        this.drmLicense = drmLicense;
    }

    @Override
    public final String toString() {
        // Leaves out updatedAt, extraInfo, lastAccessedAt and assessmentId, so two objects
        // differing only there print alike.
        StringBuilder sb = new StringBuilder("TempContent{contentId=");
        sb.append(this.contentId);
        sb.append(", parentId=");
        sb.append(this.parentId);
        sb.append(", refId=");
        sb.append(this.refId);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", name='");
        sb.append(this.name);
        sb.append("', elementContentType=");
        sb.append(this.elementContentType);
        sb.append(", assignedLessonId=");
        sb.append(this.assignedLessonId);
        sb.append(", videoType=");
        sb.append(this.videoType);
        sb.append(", textUploadUrl='");
        sb.append(this.textUploadUrl);
        sb.append("', videoId='");
        sb.append(this.videoId);
        sb.append("', s3Enabled=");
        sb.append(this.s3Enabled);
        sb.append(", s3Url='");
        sb.append(this.s3Url);
        // The labels embed_code, snippet_status, crux_status, ppt_status, quiz_status,
        // resource_status and is_drm_enabled use snake case instead of the field names.
        sb.append("', embed_code='");
        sb.append(this.embedCode);
        sb.append("', vdoStatus=");
        sb.append(this.vdoStatus);
        sb.append(", percent=");
        sb.append(this.percent);
        sb.append(", snippet_status=");
        sb.append(this.snippetStatus);
        sb.append(", crux_status=");
        sb.append(this.cruxStatus);
        sb.append(", ppt_status=");
        sb.append(this.pptStatus);
        sb.append(", quiz_status=");
        sb.append(this.quizStatus);
        sb.append(", resource_status=");
        sb.append(this.resourceStatus);
        sb.append(", isNew=");
        sb.append(this.isNew);
        sb.append(", is_drm_enabled=");
        sb.append(this.isDrmEnabled);
        sb.append(", uuid='");
        sb.append(this.uuid);
        sb.append("', drmLicense='");
        sb.append(this.drmLicense);
        sb.append("', drmProvider='");
        sb.append(this.drmProvider);
        sb.append("', numberOfQuestions=");
        sb.append(this.numberOfQuestions);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", testStatus='");
        sb.append(this.testStatus);
        sb.append("', sfJson='");
        sb.append(this.sfJson);
        sb.append("', v2Json='");
        sb.append(this.v2Json);
        sb.append("', zipUpdatedAt=");
        sb.append(this.zipUpdatedAt);
        sb.append(", startDate='");
        sb.append(this.startDate);
        sb.append("', testSeriesId=");
        sb.append(this.testSeriesId);
        sb.append(", testId=");
        sb.append(this.testId);
        // A space follows the equals sign in these two labels, so a fresh object ends with
        // totalTime= 0, watchedTime= 0}.
        sb.append(", totalTime= ");
        sb.append(this.totalTime);
        sb.append(", watchedTime= ");
        return sb.append(this.watchedTime).append('}').toString();
    }
}
