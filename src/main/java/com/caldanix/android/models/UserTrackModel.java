/*
 * Holds a user's id, mobile number and device details, plus a course id and an ErrorDescription
 * that are set later through setters. It implements Serializable, so instances can go where Java
 * serialization is used.
 */
package com.caldanix.android.models;

import com.ralronia.aegis.media.ErrorDescription;

import java.io.Serializable;

public class UserTrackModel implements Serializable {
    private int userId;
    private int courseId;
    private String userDevideDetails;
    private String userMobile;
    /**
     * Java serialization writes this field too. A non-null value whose class is not Serializable
     * makes writing the whole model throw NotSerializableException.
     */
    private ErrorDescription errorDescription;


    /**
     * The mobile number comes before the device details, the reverse of the field order. courseId
     * stays 0 and errorDescription stays null until their setters are called.
     */
    public UserTrackModel(int userId, String userMobile, String userDevideDetails) {
        this.userId = userId;
        this.userMobile = userMobile;
        this.userDevideDetails = userDevideDetails;
    }

    public int getCourseId() {
        return courseId;
    }

    public ErrorDescription getErrorDescription() {
        return errorDescription;
    }

    public String getUserDevideDetails() {
        return userDevideDetails;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setErrorDescription(ErrorDescription errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setUserDevideDetails(String userDevideDetails) {
        this.userDevideDetails = userDevideDetails;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
