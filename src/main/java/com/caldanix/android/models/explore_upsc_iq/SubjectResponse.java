/*
 * Gson model for a subject tree: a subject with its name and id holds a list of Topics, and each
 * Topics holds a list of Subtopics, read from the nested topics and subtopics JSON arrays. Both
 * nested classes are static, so each can be created without an enclosing SubjectResponse instance.
 * Lists left out of the JSON stay null.
 */
package com.caldanix.android.models.explore_upsc_iq;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SubjectResponse {

    @SerializedName("name")
    private String name;
    @SerializedName("subject_id")
    private int subjectId;

    @SerializedName("topics")
    private List<Topics> topics;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public List<Topics> getTopics() {
        return topics;
    }

    public void setTopics(List<Topics> topics) {
        this.topics = topics;
    }

    /**
     * One topic of the subject; the subtopics key sits alongside topic_name and topic_id in the
     * same JSON object.
     */
    public static class Topics{
        @SerializedName("subtopics")
        private List<Subtopics> subtopics;
        @SerializedName("topic_name")
        private String topicName;
        @SerializedName("topic_id")
        private int topicId;

        public List<Subtopics> getSubtopics() {
            return subtopics;
        }

        public void setSubtopics(List<Subtopics> subtopics) {
            this.subtopics = subtopics;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        @Override
        public String toString() {
            return "Topics{" +
                    "subtopics=" + subtopics +
                    ", topicName='" + topicName + '\'' +
                    ", topicId=" + topicId +
                    '}';
        }
    }



   public static class Subtopics{
        /**
         * A subtopic's label uses the same JSON key, topic_name, as its parent Topics, but its id
         * comes from subtopic_id.
         */
        @SerializedName("topic_name")
        private String topicName;
        @SerializedName("subtopic_id")
        private int subtopicId;

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public int getSubtopicId() {
            return subtopicId;
        }

        public void setSubtopicId(int subtopicId) {
            this.subtopicId = subtopicId;
        }

        @Override
        public String toString() {
            return "Subtopics{" +
                    "topicName='" + topicName + '\'' +
                    ", subtopicId=" + subtopicId +
                    '}';
        }
    }
}
