/*
 * Holds a learner's saved progress through a test (time left, last question and section positions,
 * finish flag, chosen answers and per-question language) so that Gson can map it to and from JSON
 * and Android can pass it between components as a Parcelable. Answers live in two maps: a
 * string-keyed map of Choice and a Long-keyed TreeMap of StorefrontChoice, both parceled as
 * Serializable blobs. The question list is transient and is not parceled, so it has to be set
 * again after an instance is rebuilt from JSON or a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order for a round trip to work.
 */
package com.caldanix.android.testseries.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.annotations.SerializedName;

public class UserChoiceData implements Serializable, Parcelable {
    @SerializedName("timeleft")
    private int timeleft;

    @SerializedName("lastQPos")
    private int lastQPos;

    @SerializedName("lastSection")
    private int lastSection;

    /**
     * Starts at -1 when built with the no-arg constructor, so a value of 0 can mean that section 0
     * is finished rather than that none is.
     */
    @SerializedName("lastFinishedSection")
    private int lastFinishedSection = -1;

    /**
     * Stored as an int flag: getIsFinished treats only 1 as finished, and setIsFinished writes 1
     * or 0.
     */
    @SerializedName("isFinished")
    private int isFinished;

    @SerializedName("list")
    private HashMap<String, Choice> list;

    /**
     * Transient, so it is skipped by Java serialization and by Gson's default field handling, and
     * writeToParcel never writes it either.
     */
    private transient List<QuestionList.QuestionData> questionDataList;

    /**
     * A TreeMap keeps the entries sorted by ascending Long key, so iterating it gives the choices
     * in key order.
     */
    @SerializedName("storefrontIdChoiceMap")
    private TreeMap<Long, StorefrontChoice> storefrontIdChoiceMap;

    private int totalTimeSpent;

    @SerializedName("langPerQue")
    private Map<String, String> languagePerQuestion;

    @SerializedName("lang")
    private String language;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserChoiceData{");
        sb.append("timeleft=").append(timeleft);
        sb.append(", lastQPos=").append(lastQPos);
        sb.append(", lastSection=").append(lastSection);
        sb.append(", lastFinishedSection=").append(lastFinishedSection);
        sb.append(", isFinished=").append(isFinished);
        sb.append(", list=").append(list);
        sb.append(", storefrontIdChoiceMap=").append(storefrontIdChoiceMap);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(timeleft);
        dest.writeInt(lastQPos);
        dest.writeInt(lastSection);
        dest.writeInt(lastFinishedSection);
        dest.writeInt(isFinished);
        dest.writeString(language);
        // Both answer maps go in as Serializable, so Choice and StorefrontChoice must stay
        // Serializable or this write fails.
        dest.writeSerializable(list);
        dest.writeSerializable(storefrontIdChoiceMap);
        dest.writeInt(totalTimeSpent);

        // Writes the map as a count followed by key and value pairs, so it can be read back
        // without Java serialization.
        if (languagePerQuestion != null) {
            dest.writeInt(languagePerQuestion.size());
            for (Map.Entry<String, String> entry : languagePerQuestion.entrySet()) {
                dest.writeString(entry.getKey()); 
                dest.writeString(entry.getValue());
            }
        } else {
            // The parcel constructor always reads the map size
            dest.writeInt(0);
        }
        
    }

    public static final Parcelable.Creator<UserChoiceData> CREATOR
            = new Parcelable.Creator<UserChoiceData>() {
        public UserChoiceData createFromParcel(Parcel in) {
            return new UserChoiceData(in);
        }

        public UserChoiceData[] newArray(int size) {
            return new UserChoiceData[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes; the casts on the two Serializable maps are
     * unchecked and rely on the writer having stored those exact map types.
     */
    public UserChoiceData(Parcel in) {
        timeleft = in.readInt();
        lastQPos = in.readInt();
        lastSection = in.readInt();
        lastFinishedSection = in.readInt();
        isFinished = in.readInt();
        language = in.readString();
        list = (HashMap<String, Choice>) in.readSerializable();

        storefrontIdChoiceMap = (TreeMap<Long, StorefrontChoice>) in.readSerializable();
        totalTimeSpent = in.readInt();

        int size = in.readInt(); 
        // A map written as null comes back as an empty HashMap, so after a round trip
        // languagePerQuestion is non-null even if it was null before.
        languagePerQuestion = new HashMap<String, String>(size);

        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            languagePerQuestion.put(key, value);
        }
    }

    public UserChoiceData() {
    }



    public HashMap<String, Choice> getChoiceMap() {
        return list;
    }

    /**
     * Returns true only for the value 1; any other stored number, for example 2 read from JSON,
     * reads as not finished.
     */
    public boolean getIsFinished() {
        return isFinished == 1;
    }

    public String getLanguage() {
        return language;
    }

    public Map<String, String> getLanguagePerQuestion() {
        return languagePerQuestion;
    }

    public int getLastFinishedSection() {
        return lastFinishedSection;
    }

    public int getLastSection() {
        return lastSection;
    }

    public int getLastq() {
        return lastQPos;
    }

    public List<QuestionList.QuestionData> getQuestionDataList() {
        return questionDataList;
    }

    public TreeMap<Long, StorefrontChoice> getStorefrontChoiceMap() {
        return storefrontIdChoiceMap;
    }

    public int getTimeleft() {
        return timeleft;
    }

    public void setChoiceMap(HashMap<String, Choice> map) {
        this.list = map;
    }

    public void setIsFinished(boolean isFinished) { this.isFinished = isFinished ? 1 : 0; }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguagePerQuestion(Map<String, String> map) {
        this.languagePerQuestion = map;
    }

    public void setLastFinishedSection(int lastFinishedSection) {
        this.lastFinishedSection = lastFinishedSection;
    }

    public void setLastSection(int lastSection) {
        this.lastSection = lastSection;
    }

    public void setLastq(int lastq) {
        this.lastQPos = lastq;
    }

    public void setQuestionDataList(List<QuestionList.QuestionData> questionDataList) {
        this.questionDataList = questionDataList;
    }

    public void setStorefrontChoiceMap(TreeMap<Long, StorefrontChoice> storefrontChoiceMap) {
        this.storefrontIdChoiceMap = storefrontChoiceMap;
    }

    public void setTimeleft(int timeleft) {
        this.timeleft = timeleft;
    }


    /**
     * One answer in the storefront format, carrying the question mapping id, the selected option
     * or fill-in-the-blank text, the review mark, time taken and visit data.
     */
    public static class StorefrontChoice implements Serializable, Parcelable {
        @SerializedName("questionMapping")
        public String qMapId;

        @SerializedName("selectedAns")
        public int option;

        @SerializedName("fitbAns")
        public String fitbAns;

        /**
         * Defaults to 1 for instances built by the no-arg constructor when no type is given.
         */
        @SerializedName("questionType")
        public int questionType = 1 ;

        @SerializedName("mfr")
        public int review;

        @SerializedName("timeTaken")
        public long timeTaken;

        @SerializedName("visited")
        public long visited;

        public String quizId;

        public String isError;

        /**
         * Overwrites every field of this instance with the values from data; a null argument
         * leaves this instance unchanged.
         */
        public void copy(StorefrontChoice data) {
            if (data == null) {
                return;
            }
            this.option = data.option;
            this.review = data.review;
            this.qMapId = data.qMapId;
            this.visited = data.visited;
            this.timeTaken = data.timeTaken;
            this.quizId = data.quizId;
            this.fitbAns = data.fitbAns;
            this.questionType = data.questionType;
            this.isError = data.isError;
        }

        /**
         * Builds the JSON sent for this answer from only five fields, leaving out review, visited,
         * quizId and isError. selectedAns is shifted down by one: option 3 becomes 2, and option 0
         * becomes -1.
         */
        public JsonObject getStorefrontSerialized() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("questionMapping", qMapId);
            jsonObject.addProperty("selectedAns", option - 1);
            jsonObject.addProperty("fitbAns", fitbAns);
            jsonObject.addProperty("questionType", questionType);
            jsonObject.addProperty("timeTaken", timeTaken);
            return jsonObject;
        }

        @Override
        public String toString() {
            return "Choice{" +
                    "qMapId=" + qMapId +
                    ", selectedAns=" + option +
                    ", fitbAns=" + fitbAns +
                    ", questionType=" + questionType +
                    ", mfr=" + review +
                    ", timeTaken=" + timeTaken +
                    ", visited=" + visited +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(qMapId);
            dest.writeInt(option);
            dest.writeInt(review);
            dest.writeLong(timeTaken);
            dest.writeLong(visited);
            dest.writeString(quizId);
            dest.writeString(fitbAns);
            dest.writeInt(questionType);
            dest.writeString(isError);
        }

        public static final Parcelable.Creator<StorefrontChoice> CREATOR
                = new Parcelable.Creator<StorefrontChoice>() {
            public StorefrontChoice createFromParcel(Parcel in) {
                return new StorefrontChoice(in);
            }

            public StorefrontChoice[] newArray(int size) {
                return new StorefrontChoice[size];
            }
        };

        public StorefrontChoice(Parcel in) {
            qMapId = in.readString();
            option = in.readInt();
            review = in.readInt();
            timeTaken = in.readLong();
            visited = in.readLong();
            quizId = in.readString();
            fitbAns = in.readString();
            questionType = in.readInt();
            isError = in.readString();
        }

        public StorefrontChoice() {
        }
    }

    /**
     * The simpler answer record kept in the string-keyed choice map: just the selected option and
     * a review value, with no Parcelable support.
     */
    public static class Choice implements Serializable {
        @SerializedName("option")
        public int option;

        @SerializedName("review")
        public int review;

        @Override
        public String toString() {
            return "Choice{" +
                    ", option=" + option +
                    ", review=" + review +
                    '}';
        }
    }
}
