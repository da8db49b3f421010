/*
 * Wraps a list of test questions read by Gson from the "list" key. Each QuestionData holds
 * DisplayData blocks under the keys pre, q, opt and so, the strings pos and neg, an int question
 * type and fitbAnswer strings. Alongside these it keeps per-screen flags, an instruction height
 * and a language id. Those extra values are neither parceled nor copied, so they reset to their
 * defaults after either step. copy deep-copies the DisplayData blocks, and the parcel methods
 * carry the JSON-backed fields in a fixed order.
 */
package com.caldanix.android.testseries.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class QuestionList implements Serializable {

    /**
     * Filled from the JSON key "list"; the constructor keeps the given list as is.
     */
    @SerializedName("list")
    private List<QuestionData> list;

    public QuestionList(List<QuestionData> list) {
        this.list = list;
    }

    public List<QuestionData> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "QuestionList{" +
                "list=" + list +
                '}';
    }

    /**
     * Implements both Serializable and Parcelable, so it can be passed either way between
     * components.
     */
    public static class QuestionData implements Serializable, Parcelable {
        @SerializedName("subject")
        private String subject;
        @SerializedName("id")
        private String id;
        @SerializedName("qMapId")
        private String qMapId;
        @SerializedName("secid")
        private String secid;
        @SerializedName("pre")
        private DisplayData pre;
        @SerializedName("q")
        private DisplayData q;
        @SerializedName("opt")
        private ArrayList<DisplayData> opt;
        @SerializedName("so")
        private DisplayData so;
        @SerializedName("pos")
        private String pos;
        @SerializedName("neg")
        private String neg;
        @SerializedName("questionType")
        private int questionType;
        @SerializedName("fitbAnswer")
        private ArrayList<String> fitbAnswer;
        /**
         * These four fields are left out of writeToParcel, the Parcel constructor and copy. A
         * copied or unparceled question therefore starts with false, false, 0 and "ENGLISH".
         */
        private boolean isShowAnsBtnClicked = false;
        private boolean isInstructionClicked = false;
        private int instHeight = 0;
        private String languageId = "ENGLISH";

        /**
         * Private, so callers outside use copy, the Parcel constructor or JSON parsing to get
         * instances.
         */
        private QuestionData() {
        }

        public static final Creator<QuestionData> CREATOR = new Creator<QuestionData>() {
            @Override
            public QuestionData createFromParcel(Parcel in) {
                return new QuestionData(in);
            }

            @Override
            public QuestionData[] newArray(int size) {
                return new QuestionData[size];
            }
        };

        public int getQuestionType() {
            return questionType;
        }

        public ArrayList<String> getFitbAnswer() {
            return fitbAnswer;
        }

        public boolean isInstructionClicked() {
            return isInstructionClicked;
        }

        public int getInstHeight() {
            return instHeight;
        }

        public boolean isShowAnsBtnClicked() {
            return isShowAnsBtnClicked;
        }

        public String getId() {
            return id;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getNeg() {
            return neg;
        }

        /**
         * Returns the internal list itself, so changes made through it alter this question.
         */
        public ArrayList<DisplayData> getOptionList() {
            return opt;
        }

        public String getPos() {
            return pos;
        }

        public DisplayData getPre() {
            return pre;
        }

        public DisplayData getQuestion() {
            return q;
        }

        public String getQuestionMapId() {
            return qMapId;
        }

        public String getSectionId() {
            return secid;
        }

        public DisplayData getSolution() {
            return so;
        }

        public String getSubject() {
            return subject;
        }

        public void setInstructionClicked(boolean instructionClicked) {
            isInstructionClicked = instructionClicked;
        }

        public void setInstHeight(int instHeight) {
            this.instHeight = instHeight;
        }

        public void setShowAnsBtnClicked(boolean showAnsBtnClicked) {
            isShowAnsBtnClicked = showAnsBtnClicked;
        }

        public void setQuestionMapId(String qMapId) {
            this.qMapId = qMapId;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        @Override
        public String toString() {
            return "QuestionData{" +
                    "subject='" + subject + '\'' +
                    ", id='" + id + '\'' +
                    ", qMapId='" + qMapId + '\'' +
                    ", secid='" + secid + '\'' +
                    ", pre=" + pre +
                    ", q=" + q +
                    ", opt=" + opt +
                    ", so=" + so +
                    ", pos='" + pos + '\'' +
                    ", neg='" + neg + '\'' +
                    ", questionType='" + questionType + '\'' +
                    ", fitbAnswer='" + fitbAnswer + '\'' +
                    '}';
        }

        /**
         * Builds a new question with fresh DisplayData objects for pre, q, each option and so, so
         * editing the copy's blocks leaves the original alone. The option list is iterated without
         * a null check, so opt must be non-null. A null source gives null.
         */
        public static QuestionData copy(QuestionData questionData) {
            if (questionData == null) {
                return null;
            }
            QuestionData questionDataCopy = new QuestionData();
            questionDataCopy.subject = questionData.subject;
            questionDataCopy.id = questionData.id;
            questionDataCopy.qMapId = questionData.qMapId;
            questionDataCopy.secid = questionData.secid;
            questionDataCopy.pre = DisplayData.copy(questionData.pre);
            questionDataCopy.q = DisplayData.copy(questionData.q);
            Iterator<DisplayData> displayDataIterator = questionData.opt.iterator();
            ArrayList<DisplayData> optListCopy = new ArrayList<>(questionData.opt.size());
            while (displayDataIterator.hasNext()) {
                // DisplayData.copy returns null for a null entry, so null options stay null in the
                // copied list.
                DisplayData displayDataCopy = DisplayData.copy(displayDataIterator.next());
                optListCopy.add(displayDataCopy);
            }
            questionDataCopy.opt = optListCopy;
            questionDataCopy.so = DisplayData.copy(questionData.so);
            questionDataCopy.pos = questionData.pos;
            questionDataCopy.neg = questionData.neg;
            questionDataCopy.questionType = questionData.questionType;
            // This list is shared, not copied, so changes to the answers show in both questions.
            questionDataCopy.fitbAnswer = questionData.fitbAnswer;
            return questionDataCopy;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match the Parcel constructor. pre, q and so go through Java
         * serialization, and opt and fitbAnswer go through writeList.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subject);
            dest.writeString(id);
            dest.writeString(qMapId);
            dest.writeString(secid);
            dest.writeSerializable(pre);
            dest.writeSerializable(q);
            dest.writeList(opt);
            dest.writeSerializable(so);
            dest.writeString(pos);
            dest.writeString(neg);
            dest.writeInt(questionType);
            dest.writeList(fitbAnswer);
        }

        /**
         * Reads fields in the same order as writeToParcel. opt and fitbAnswer are created before
         * readList fills them, so they are never null here, even if null was written.
         */
        public QuestionData(Parcel in) {
            subject = in.readString();
            id = in.readString();
            qMapId = in.readString();
            secid = in.readString();
            // readSerializable returns Object, so a cast is needed; a null written comes back as
            // null.
            pre = (DisplayData) in.readSerializable();
            q = (DisplayData) in.readSerializable();
            opt = new ArrayList<>();
            in.readList(opt, DisplayData.class.getClassLoader());
            so = (DisplayData) in.readSerializable();
            pos = in.readString();
            neg = in.readString();
            questionType = in.readInt();
            fitbAnswer = new ArrayList<>();
            in.readList(fitbAnswer, String.class.getClassLoader());
        }

        /**
         * A block with four public fields: the ints ty and co and the strings t and i. Gson reads
         * them from keys of the same names.
         */
        public static class DisplayData implements Serializable, Parcelable {

            @SerializedName("ty")
            public int ty;
            @SerializedName("t")
            public String t;
            @SerializedName("i")
            public String i;
            @SerializedName("co")
            public int co;

            public DisplayData() {
            }

            @Override
            public String toString() {
                return "DisplayData{" +
                        "ty=" + ty +
                        ", t='" + t + '\'' +
                        ", i='" + i + '\'' +
                        ", co=" + co +
                        '}';
            }

            public static final Creator<DisplayData> CREATOR = new Creator<DisplayData>() {
                @Override
                public DisplayData createFromParcel(Parcel in) {
                    return new DisplayData(in);
                }

                @Override
                public DisplayData[] newArray(int size) {
                    return new DisplayData[size];
                }
            };

            /**
             * A field-by-field copy is complete, because the fields are ints and immutable
             * Strings.
             */
            public static DisplayData copy(DisplayData displayData) {
                if (displayData == null) {
                    return null;
                }

                DisplayData displayDataCopy = new DisplayData();
                displayDataCopy.ty = displayData.ty;
                displayDataCopy.t = displayData.t;
                displayDataCopy.i = displayData.i;
                displayDataCopy.co = displayData.co;
                return displayDataCopy;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes int, string, string, int; the Parcel constructor below reads them back in the
             * same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(ty);
                dest.writeString(t);
                dest.writeString(i);
                dest.writeInt(co);
            }

            public DisplayData(Parcel in) {
                ty = in.readInt();
                t = in.readString();
                i = in.readString();
                co = in.readInt();
            }
        }
    }
}
