/*
 * Carries a course's name, id, language and category as strings; three constructors fill different
 * subsets, leaving the rest null, and toString prints all four.
 */
package com.caldanix.android.models.leadsquareModels;

public class LeadCourse {
    private String courseName;

    private String courseId;

    private String language;

    private String category;

    public LeadCourse(String courseName, String courseId, String language, String category) {
        this.courseName = courseName;
        this.courseId = courseId;
        this.language = language;
        this.category = category;
    }

    /**
     * Takes the id first, unlike the other two constructors, which start with the name; with new
     * LeadCourse("12", "en"), toString gives LeadCourse{courseName='null', courseId='12',
     * language='en', category='null'}.
     */
    public LeadCourse(String courseId, String language) {
        this.courseId = courseId;
        this.language = language;
    }

    /**
     * Leaves category null, so getCategory returns null until setCategory is called.
     */
    public LeadCourse(String courseName, String courseId, String language) {
        this.courseName = courseName;
        this.courseId = courseId;
        this.language = language;
    }

    public String getCategory() {
        return category;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLanguage() {
        return language;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes, so an empty string and a missing
        // value look different: '' versus 'null'.
        return "LeadCourse{" +
                "courseName='" + courseName + '\'' +
                ", courseId='" + courseId + '\'' +
                ", language='" + language + '\'' +
                ", category='" + category + '\'' +
                '}';
    }
}
