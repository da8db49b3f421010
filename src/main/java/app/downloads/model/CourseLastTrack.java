/*
 * Immutable position inside a course, made of a course id plus folder, sub and content positions.
 */
package app.downloads.model;

import unnamed.TextHelpers;

/**
 * equals is not overridden, so instances compare by identity even when all four fields match.
 */
public final class CourseLastTrack {
    public final int contentPosition;
    public final int courseId;
    public final int folderPosition;
    public final int subPosition;

    public CourseLastTrack(int courseId, int folderPosition, int subPosition, int contentPosition) {
        this.courseId = courseId;
        this.folderPosition = folderPosition;
        this.subPosition = subPosition;
        this.contentPosition = contentPosition;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CourseLastTrack{courseId=");
        sb.append(this.courseId);
        // Labels are shortened: folderPosition prints as folPos, subPosition as subPos and
        // contentPosition as conPos.
        sb.append(", folPos=");
        sb.append(this.folderPosition);
        sb.append(", subPos=");
        sb.append(this.subPosition);
        sb.append(", conPos=");
        return TextHelpers.appendIntAndChar(sb, this.contentPosition, '}');
    }
}
