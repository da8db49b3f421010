/*
 * Models one course as Gson reads it, filling each private field from the JSON key in its
 * @SerializedName. Each getter returns one field, paired by position rather than by name: getName
 * returns course_id and getUpgradeCourseTypeId returns offline_centre_id. There are no setters, so
 * values come only from deserialisation.
 */
package coursemodels;

import com.google.gson.annotations.SerializedName;

/**
 * One course of the library list that the Flutter screens send over the channel, in the library's
 * field names. The getters are named as the savers call them; each reads the field beside it.
 */
public class CourseRecord {

    @SerializedName("course_id")
    private int courseId;
    @SerializedName("course_title")
    private String courseTitle;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("slug")
    private String slug;
    @SerializedName("lanugage_id")
    private int languageId;
    @SerializedName("reference_count")
    private int referenceCount;
    @SerializedName("payment_type")
    private int paymentType;
    @SerializedName("order_course_type")
    private int orderCourseType;
    @SerializedName("total_emi")
    private int totalEmi;
    @SerializedName("total_paid_emi")
    private int totalPaidEmi;
    @SerializedName("course_removal_days")
    private int courseRemovalDays;
    @SerializedName("free_course")
    private int freeCourse;
    @SerializedName("valid_from_purchase")
    private int validFromPurchase;
    @SerializedName("batch_date_message")
    private String batchDateMessage;
    @SerializedName("course_type_name")
    private String courseTypeName;
    @SerializedName("course_type_id")
    private int courseTypeId;
    /**
     * This stays -1 when the key is absent, because Gson builds the object through the implicit
     * no-argument constructor, which runs this initialiser. When their keys are missing, the other
     * ints stay 0 and the Strings stay null.
     */
    @SerializedName("offline_centre_id")
    private int offlineCentreId = -1;

    public int getName() {
        return courseId;
    }

    public String getNameHi() {
        return courseTitle;
    }

    public String getImageUrl() {
        return thumbnail;
    }

    public String getImageUrlBig() {
        return slug;
    }

    /**
     * Returns the value read from lanugage_id, not course_id.
     */
    public int getCourseId() {
        return languageId;
    }

    public int getLanguageId() {
        return referenceCount;
    }

    public int getOrderCourseId() {
        return paymentType;
    }

    public int getOrderCourseTypeId() {
        return orderCourseType;
    }

    public int getReceiverId() {
        return totalEmi;
    }

    public int getDuration() {
        return totalPaidEmi;
    }

    public int getTotalVideos() {
        return courseRemovalDays;
    }

    /** True for a course that is not free. */
    public boolean isNotInProgress() {
        // Any free_course value other than 0, such as 1 or -1, gives false.
        return freeCourse == 0;
    }

    public int getCourseTypeId() {
        return validFromPurchase;
    }

    public String getLiveClass() {
        return batchDateMessage;
    }

    public String getSubjectCount() {
        return courseTypeName;
    }

    public int getFreeCourseFlag() {
        return courseTypeId;
    }

    public int getUpgradeCourseTypeId() {
        return offlineCentreId;
    }
}
