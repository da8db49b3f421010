/*
 * Gson model for one UPSC IQ entry, with Hindi and English titles, descriptions and quiz data, a
 * post date, an image, a link, and month, topic and record ids. It also implements Parcelable, so
 * an entry can be written into an Android Parcel and rebuilt from it. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. That order is url, then the eight other strings, then monthId, topicId and id,
 * which differs from the declaration order.
 */
package com.caldanix.android.models.explore_upsc_iq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExploreUpsciqDataResponse implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("post_date")
    private String postDate;

    @SerializedName("hin_description")
    private String hinDescription;

    @SerializedName("eng_description")
    private String engDescription;

    @SerializedName("featured_image")
    private String featuredImage;

    @SerializedName("hin_title")
    private String hinTitle;

    @SerializedName("eng_title")
    private String engTitle;

    /**
     * Quiz data arrives as a raw String from eng_quiz_data, and this class does not parse it.
     */
    @SerializedName("eng_quiz_data")
    private String eng_quizData;

    @SerializedName("hin_quiz_data")
    private String hin_quizData;

    @SerializedName("month_id")
    private int monthId;

    @SerializedName("url")
    private String url;

    @SerializedName("topic_id")
    private int topicId;

    /**
     * Rebuilds an entry from a Parcel written by writeToParcel. Each read must match the write at
     * the same position, because Parcel values carry no names. Adding, removing or reordering a
     * field here without the same change in writeToParcel shifts every later value into the wrong
     * field.
     */
    public ExploreUpsciqDataResponse(Parcel in) {
        url = in.readString();
        postDate = in.readString();
        hinDescription = in.readString();
        engDescription = in.readString();
        featuredImage = in.readString();
        hinTitle = in.readString();
        engTitle = in.readString();
        eng_quizData = in.readString();
        hin_quizData = in.readString();
        // The three ints come after all nine strings, mirroring the write order.
        monthId = in.readInt();
        topicId = in.readInt();
        id = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to unmarshal the class; createFromParcel
     * delegates to the Parcel constructor, and newArray allocates an empty typed array of the
     * requested size.
     */
    public static final Creator<ExploreUpsciqDataResponse> CREATOR = new Creator<ExploreUpsciqDataResponse>() {
        @Override
        public ExploreUpsciqDataResponse createFromParcel(Parcel in) {
            return new ExploreUpsciqDataResponse(in);
        }

        @Override
        public ExploreUpsciqDataResponse[] newArray(int size) {
            return new ExploreUpsciqDataResponse[size];
        }
    };

    /**
     * Lists every field in parcel order, with strings quoted and null fields printed as null.
     */
    @Override
    public String toString() {
        return "ExploreUpsciqDataResponse{" +
                "url='" + url + '\'' +
                ", postDate='" + postDate + '\'' +
                ", hinDescription='" + hinDescription + '\'' +
                ", engDescription='" + engDescription + '\'' +
                ", featuredImage='" + featuredImage + '\'' +
                ", hinTitle='" + hinTitle + '\'' +
                ", engTitle='" + engTitle + '\'' +
                ", eng_quizData='" + eng_quizData + '\'' +
                ", hin_quizData='" + hin_quizData + '\'' +
                ", monthId=" + monthId +
                ", topicId=" + topicId +
                ", id=" + id +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(postDate);
        dest.writeString(hinDescription);
        dest.writeString(engDescription);
        dest.writeString(featuredImage);
        dest.writeString(hinTitle);
        dest.writeString(engTitle);
        dest.writeString(eng_quizData);
        dest.writeString(hin_quizData);
        dest.writeInt(monthId);
        dest.writeInt(topicId);
        dest.writeInt(id);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getHinDescription() {
        return hinDescription;
    }

    public void setHinDescription(String hinDescription) {
        this.hinDescription = hinDescription;
    }

    public String getEngDescription() {
        return engDescription;
    }

    public void setEngDescription(String engDescription) {
        this.engDescription = engDescription;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public String getHinTitle() {
        return hinTitle;
    }

    public void setHinTitle(String hinTitle) {
        this.hinTitle = hinTitle;
    }

    public String getEngTitle() {
        return engTitle;
    }

    public void setEngTitle(String engTitle) {
        this.engTitle = engTitle;
    }

    public String getEng_quizData() {
        return eng_quizData;
    }

    public void setEng_quizData(String eng_quizData) {
        this.eng_quizData = eng_quizData;
    }

    public String getHin_quizData() {
        return hin_quizData;
    }

    public void setHin_quizData(String hin_quizData) {
        this.hin_quizData = hin_quizData;
    }

    public int getMonthId() {
        return monthId;
    }

    public void setMonthId(int monthId) {
        this.monthId = monthId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
