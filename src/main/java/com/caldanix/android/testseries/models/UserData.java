/*
 * Defines plain Serializable data holders for test listings, bookmarked questions and test
 * metadata, most of them filled by Gson through @SerializedName keys. The two metadata classes
 * describe a test in two JSON shapes, each with a nested Section type. Their getPenalty methods
 * return the magnitude of the stored penalty, so callers get a non-negative value whatever sign
 * the JSON uses. BookmarkData is built directly by one of its two constructors rather than from
 * annotated JSON keys.
 */
package com.caldanix.android.testseries.models;

import java.io.Serializable;
import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

public class UserData implements Serializable
{

    private static final String TAG = "UserData";

    /**
     * Pairs a test id with its display name; both fields are public and set only through the
     * constructor.
     */
    public static class TestData implements Serializable
    {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        public TestData(String id,String name)
        {
            this.id =id;
            this.name =name;
        }
    }

    /**
     * Stores one bookmarked question as its raw JSON along with the quiz, test, question, language
     * and subject ids, the bookmark time and who made it, plus display flags for how the bookmark
     * is shown.
     */
    public static class BookmarkData implements Serializable {
        public String questionJson;
        public String quizId;
        public String testId;
        public String questionId;
        public String languageId;
        public String subjectId;
        public boolean isShowCorrectAnsBtn =  false;
        public boolean isExpandInstView =  false;
        public int instHeight =  0;
        public long bookmarkedAt;
        public int bookmarkedBy;
        public boolean isCalculator = false;

        /**
         * Sets isCalculator, while isShowCorrectAnsBtn, isExpandInstView and instHeight stay at
         * their defaults of false, false and 0.
         */
        public BookmarkData(String questionJson,String quizId, String testId, String questionId, String languageId, String subjectId, long bookmarkedAt, int bookmarkedBy, boolean isCalculator) {
            this.questionJson = questionJson;
            this.quizId = quizId;
            this.testId = testId;
            this.questionId = questionId;
            this.languageId = languageId;
            this.subjectId = subjectId;
            this.bookmarkedAt = bookmarkedAt;
            this.bookmarkedBy = bookmarkedBy;
            this.isCalculator = isCalculator;
        }

        /**
         * Sets the three display fields, while isCalculator stays at its default of false.
         */
        public BookmarkData(String questionJson, String quizId, String testId, String questionId, String languageId, String subjectId, long bookmarkedAt, int bookmarkedBy, boolean isShowCorrectAnsBtn, boolean isExpandInstView, int instHeight) {
            this.questionJson = questionJson;
            this.quizId = quizId;
            this.testId = testId;
            this.questionId = questionId;
            this.languageId = languageId;
            this.subjectId = subjectId;
            this.bookmarkedAt = bookmarkedAt;
            this.bookmarkedBy = bookmarkedBy;
            this.isShowCorrectAnsBtn = isShowCorrectAnsBtn;
            this.isExpandInstView = isExpandInstView;
            this.instHeight = instHeight;
        }
    }

    /**
     * Test-level totals read from JSON: question count, time, total marks as an int, marks per
     * correct answer and penalty, plus per-section details.
     */
    public static class TestMetadata implements Serializable
    {
        @Override
        public String toString() {
            return "TestMetadata{" +
                    "totalq=" + totalq +
                    ", time=" + time +
                    ", totalm=" + totalm +
                    ", correct=" + correct +
                    ", penalty=" + penalty +
                    ", sections=" + Arrays.toString(sections) +
                    '}';
        }

        @SerializedName("totalq")
        private int totalq;

        @SerializedName("time")
        private int time;

        @SerializedName("totalm")
        private int totalm;

        @SerializedName("correct")
        private float correct;

        @SerializedName("penalty")
        private float penalty ;

        @SerializedName("sections")
        private Section[] sections;

        public float getCorrect() {
            return correct;
        }

        /**
         * Returns the magnitude of the penalty, so a stored -0.25 and a stored 0.25 both give
         * 0.25.
         */
        public float getPenalty() {
            return penalty > 0 ? penalty : -penalty;
        }

        public Section[] getSections() {
            return sections;
        }

        public int getTime() {
            return time;
        }

        public int getTotalMarks() {
            return totalm;
        }

        public int getTotalQuestions() {
            return totalq;
        }

        /**
         * Per-section subject, time and marks; marks is kept as a String, so callers must parse it
         * before doing arithmetic.
         */
        public static class Section implements Serializable
        {
            @Override
            public String toString() {
                return "Section{" +
                        "subject='" + subject + '\'' +
                        ", time='" + time + '\'' +
                        ", marks='" + marks + '\'' +
                        '}';
            }

            @SerializedName("subject")
            private String subject;

            @SerializedName("time")
            private int time;

            @SerializedName("marks")
            private String marks;

            public String getMarks() {
                return marks;
            }

            public String getSubject() {
                return subject;
            }

            public int getTime() {
                return time;
            }
        }
    }


    /**
     * The storefront form of test metadata; it differs from TestMetadata in that total marks is a
     * float, so fractional totals such as 37.5 survive.
     */
    public static class StorefrontTestMetadata implements Serializable
    {
        @Override
        public String toString() {
            return "TestMetadata{" +
                    "totalq=" + totalq +
                    ", timeTaken=" + time +
                    ", totalm=" + totalm +
                    ", correct=" + correct +
                    ", penalty=" + penalty +
                    ", sections=" + Arrays.toString(sections) +
                    '}';
        }

        @SerializedName("totalq")
        private int totalq;

        @SerializedName("time")
        private int time;

        @SerializedName("totalm")
        private float totalm;

        @SerializedName("correct")
        private float correct;

        @SerializedName("penalty")
        private float penalty ;

        @SerializedName("sections")
        private Section[] sections;

        public float getCorrect() {
            return correct;
        }

        /**
         * Returns the magnitude of the penalty in the same way as TestMetadata, turning a stored
         * -1.0 into 1.0.
         */
        public float getPenalty() {
            return penalty > 0 ? penalty : -penalty;
        }

        public Section[] getSections() {
            return sections;
        }

        public int getTime() {
            return time;
        }

        public float getTotalMarks() {
            return totalm;
        }

        public int getTotalQuestions() {
            return totalq;
        }

        /**
         * Section details in the storefront JSON shape, with both sec-prefixed fields and the
         * older subject and marks keys read side by side.
         */
        public static class Section implements Serializable
        {
            @SerializedName("marks")
            private String marks;

            @SerializedName("secCorrect")
            private float secCorrect;

            @SerializedName("secDN")
            private String secDN;

            @SerializedName("secMarks")
            private float secMarks;

            @SerializedName("secPenalty")
            private float secPenalty;

            @SerializedName("secSubject")
            private String secSubject;

            @SerializedName("secTime")
            private int secTime;

            @SerializedName("secTotalq")
            private int secTotalq;

            @SerializedName("subject")
            private String subject;

            /**
             * Filled from the JSON key timeTaken rather than time; it has no getter here and
             * appears only in toString.
             */
            @SerializedName("timeTaken")
            private int time;

            @Override
            public String toString() {
                return "Section{" +
                        "secDN='" + secDN + '\'' +
                        ", secSubject='" + secSubject + '\'' +
                        ", secTime=" + secTime +
                        ", secMarks=" + secMarks +
                        ", secPenalty=" + secPenalty +
                        ", secCorrect=" + secCorrect +
                        ", secTotalq=" + secTotalq +
                        ", subject='" + subject + '\'' +
                        ", timeTaken=" + time +
                        ", marks='" + marks + '\'' +
                        '}';
            }

            public String getMarks() {
                return marks;
            }

            public float getSecCorrect() {
                return secCorrect;
            }

            public String getSecDN() {
                return secDN;
            }

            /**
             * Returns secPenalty with its stored sign, unlike the parent's getPenalty, so a
             * negative JSON value stays negative.
             */
            public float getSecPenalty() {
                return secPenalty;
            }

            public String getSecSubject() {
                return secSubject;
            }

            public int getSecTime() {
                return secTime;
            }

            public int getSecTotalq() {
                return secTotalq;
            }

            public String getSubject() {
                return subject;
            }
        }
    }
}
