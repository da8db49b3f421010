/*
 * Immutable value holding the six int fields of a PDF analytics request. equals and hashCode cover
 * all six fields, so two instances with identical numbers are interchangeable as map keys.
 * toString lists the fields in constructor order.
 */
package app.download5;

import app.util2.IntHashCombiner;

import unnamed.ListJoiner;

public final class SavePdfAnalyticsRequestData {
    public final int assignedLessonId;
    public final int courseId;
    public final int languageId;
    public final int pageNumber;
    public final int totalPageCount;
    public final int type;

    /**
     * Parameter order differs from field declaration order: courseId, languageId, type,
     * assignedLessonId, pageNumber, totalPageCount, with the last two passed as page number and
     * page count.
     */
    public SavePdfAnalyticsRequestData(int courseId, int languageId, int type, int assignedLessonId, int pageNumber, int totalPageCount) {
        this.courseId = courseId;
        this.languageId = languageId;
        this.type = type;
        this.assignedLessonId = assignedLessonId;
        this.pageNumber = pageNumber;
        this.totalPageCount = totalPageCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavePdfAnalyticsRequestData)) {
            return false;
        }
        SavePdfAnalyticsRequestData savePdfAnalyticsRequestData = (SavePdfAnalyticsRequestData) obj;
        // Equal only when all six ints match; a non-SavePdfAnalyticsRequestData, including null,
        // fails the instanceof check and gives false.
        return this.courseId == savePdfAnalyticsRequestData.courseId && this.languageId == savePdfAnalyticsRequestData.languageId && this.type == savePdfAnalyticsRequestData.type && this.assignedLessonId == savePdfAnalyticsRequestData.assignedLessonId && this.pageNumber == savePdfAnalyticsRequestData.pageNumber && this.totalPageCount == savePdfAnalyticsRequestData.totalPageCount;
    }

    @Override
    public final int hashCode() {
        // Starts from courseId times 31, since Integer.hashCode returns the int itself. It then
        // folds languageId, type, assignedLessonId and pageNumber in that order through
        // IntHashCombiner.combine with multiplier 31, and adds totalPageCount last.
        return Integer.hashCode(this.totalPageCount) + IntHashCombiner.combine(this.pageNumber, IntHashCombiner.combine(this.assignedLessonId, IntHashCombiner.combine(this.type, IntHashCombiner.combine(this.languageId, Integer.hashCode(this.courseId) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SavePdfAnalyticsRequestData(courseId=");
        sb.append(this.courseId);
        sb.append(", languageId=");
        sb.append(this.languageId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", assignedLessonId=");
        sb.append(this.assignedLessonId);
        sb.append(", pageNumber=");
        sb.append(this.pageNumber);
        sb.append(", totalPageCount=");
        // ListJoiner.finish receives the builder, the last field and the closing parenthesis to
        // complete the string.
        return ListJoiner.finish(sb, this.totalPageCount, ")");
    }
}
