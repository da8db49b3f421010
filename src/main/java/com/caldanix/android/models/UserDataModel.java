/*
 * Represents a user profile: ids, contact details, an API token, paid status and the chosen goal,
 * sub-category and exam category. Gson fills the annotated fields from their JSON keys. Under
 * Gson's default naming, it fills the goal and exam fields, which have no annotation, from keys
 * equal to their field names. Three constructors serve different uses: the long one builds a full
 * profile, and the two short ones set only the user id and action, with or without email, leaving
 * everything else at 0 or null.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class UserDataModel {

    @SerializedName("user_id")
    private int userId;

    @SerializedName("user_type")
    private int userType;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("mobile_number")
    private String mobileNumber;

    @SerializedName("email")
    private String email;

    /**
     * setApiToken replaces this in place, so every holder of the same instance sees the new value.
     */
    @SerializedName("api_token")
    private String apiToken;

    @SerializedName("emulator")
    private int emulator;

    @SerializedName("profile_image")
    private String profileImageUrl;

    /**
     * Set only by the two short constructors, setAction or the "action" key; the long constructor
     * leaves it at 0.
     */
    @SerializedName("action")
    private int action;

    @SerializedName("paid_status")
    private int paidStatus;

    private String goal, goal_id, sub_category_id, sub_category;

    private String exam_category_id, exam_category;
    /**
     * A primitive int, so it reads 0 until the long constructor, setExam_preference or a matching
     * key sets it.
     */
    private int     exam_preference;

    /**
     * Leaves action and paidStatus at 0. The caller supplies everything else, and examPreference
     * is stored into exam_preference.
     */
    public UserDataModel(int userId, int userType, String firstName, String mobileNumber, String email, String apiToken, int emulator, String profileImageUrl, String goal, String goal_id, String sub_category_id, String sub_category, String exam_category_id, String exam_category, int examPreference) {
        this.userId = userId;
        this.userType = userType;
        this.firstName = firstName;
        this.mobileNumber = mobileNumber;
        this.email = email;
        this.apiToken = apiToken;
        this.emulator = emulator;
        this.profileImageUrl = profileImageUrl;

        this.goal = goal;
        this.goal_id = goal_id;
        this.sub_category_id = sub_category_id;
        this.sub_category = sub_category;
        this.exam_category_id = exam_category_id;
        this.exam_category = exam_category;
        exam_preference = examPreference;
    }

    /**
     * Minimal instance carrying only the user id and an action code; every other field is 0 or
     * null.
     */
    public UserDataModel(int userId, int action) {
        this.userId = userId;
        this.action = action;
    }

    public UserDataModel(int userId, int action, String email) {
        this.userId = userId;
        this.action = action;
        this.email = email;
    }

    /**
     * Boxes the int field, so the returned Integer is never null and equals 0 when unset.
     */
    public Integer getExamPreference() {
        return exam_preference;
    }

    public int getAction() {
        return action;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getEmail() {
        return email;
    }

    public int getEmulator() {
        return emulator;
    }

    public String getExamCategory() {
        return exam_category;
    }

    public String getExamCategoryId() {
        return exam_category_id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGoal() {
        return goal;
    }

    public String getGoalId() {
        return goal_id;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public int getPaidStatus() {
        return paidStatus;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getSubCategory() {
        return sub_category;
    }

    public String getSubCategoryId() {
        return sub_category_id;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmulator(int emulator) {
        this.emulator = emulator;
    }

    public void setExamCategory(String exam_category) {
        this.exam_category = exam_category;
    }

    public void setExamCategoryId(String exam_category_id) {
        this.exam_category_id = exam_category_id;
    }

    /**
     * Named after the field itself rather than in the camel-case style of the other setters.
     */
    public void setExam_preference(int exam_preference) {
        this.exam_preference = exam_preference;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public void setGoalId(String goal_id) {
        this.goal_id = goal_id;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPaidStatus(int paidStatus) {
        this.paidStatus = paidStatus;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setSubCategory(String sub_category) {
        this.sub_category = sub_category;
    }

    public void setSubCategoryId(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
