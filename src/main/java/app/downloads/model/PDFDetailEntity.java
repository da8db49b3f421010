/*
 * Immutable record of five ints, including a current page number, with value equality over all of
 * them.
 */
package app.downloads.model;

import app.util2.IntHashCombiner;

import unnamed.ListJoiner;

public final class PDFDetailEntity {
    public final int contentId;
    public final int courseId;
    public final int currentPageNumber;
    public final int elementContentType;
    public final int languageId;

    /**
     * All five are ints, so a swapped argument compiles; the order is contentId, courseId,
     * languageId, elementContentType, currentPageNumber.
     */
    public PDFDetailEntity(int contentId, int courseId, int languageId, int elementContentType, int currentPageNumber) {
        this.contentId = contentId;
        this.courseId = courseId;
        this.languageId = languageId;
        this.elementContentType = elementContentType;
        this.currentPageNumber = currentPageNumber;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PDFDetailEntity)) {
            return false;
        }
        PDFDetailEntity other = (PDFDetailEntity) obj;
        // Any one differing field makes the records unequal, so the same content at another page
        // number is a distinct value.
        if (this.contentId != other.contentId || this.courseId != other.courseId || this.languageId != other.languageId || this.elementContentType != other.elementContentType || this.currentPageNumber != other.currentPageNumber) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from contentId times 31, folds courseId, languageId and elementContentType in
        // that order through IntHashCombiner.combine with multiplier 31, then adds
        // currentPageNumber. Integer.hashCode returns the int itself, so contentId 2 enters as 62.
        return Integer.hashCode(this.currentPageNumber) + IntHashCombiner.combine(this.elementContentType, IntHashCombiner.combine(this.languageId, IntHashCombiner.combine(this.courseId, Integer.hashCode(this.contentId) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PDFDetailEntity(contentId=");
        sb.append(this.contentId);
        sb.append(", courseId=");
        sb.append(this.courseId);
        sb.append(", languageId=");
        sb.append(this.languageId);
        sb.append(", elementContentType=");
        sb.append(this.elementContentType);
        sb.append(", currentPageNumber=");
        return ListJoiner.appendAndClose(sb, this.currentPageNumber, ")");
    }
}
