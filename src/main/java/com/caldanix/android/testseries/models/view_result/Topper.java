/*
 * One entry in a toppers list: string course and package ids, email, name, marks obtained and
 * total time spent, all read-only from this class.
 */
package com.caldanix.android.testseries.models.view_result;

import java.io.Serializable;

public class Topper implements Serializable {
    private String courseId;
    private String email;
    private String name;
    private String packageId;
    private float totalMarksObtained;
    private long totalTimeSpent;

    /**
     * The printed label is ToppersList rather than the class name. courseId is left out of the
     * output, while the other five fields appear.
     */
    @Override
    public String toString() {
        return "ToppersList{" +
                "email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", packageId='" + packageId + '\'' +
                ", totalMarksObtained=" + totalMarksObtained +
                ", totalTimeSpent=" + totalTimeSpent +
                '}';
    }

    public String getCourseId() {
        return courseId;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPackageId() {
        return packageId;
    }

    public float getTotalMarksObtained() {
        return totalMarksObtained;
    }

    public long getTotalTimeSpent() {
        return totalTimeSpent;
    }
}
