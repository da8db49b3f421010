/*
 * Contract for objects that attach themselves to a PptFragment through attachTo.
 */
package app.course.content;

public interface PageBinder {
    void attachTo(PptFragment fragment);
}
