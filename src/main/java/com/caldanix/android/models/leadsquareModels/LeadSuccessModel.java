/*
 * Maps a JSON reply with a Status string and a nested Message object holding Id and RelatedId,
 * read through Gson's SerializedName keys; both classes print their fields through toString.
 */
package com.caldanix.android.models.leadsquareModels;

import com.google.gson.annotations.SerializedName;

public class LeadSuccessModel {

    @SerializedName(value = "Message")
    private Message message;

    @SerializedName(value = "Status")
    private String status;

    public Message getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Appends the nested Message's own toString, so a full reply prints as
        // LeadSuccessModel{message=Message{related_id='…', id='…'}, status='…'}, and a missing
        // Message prints as message=null.
        return "LeadSuccessModel{" +
                "message=" + message +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Both ids are Strings, so Gson stores them as text and callers need no number parsing.
     */
    public static class Message {

        @SerializedName(value = "RelatedId")
        private String related_id;

        @SerializedName(value = "Id")
        private String id;

        public String getId() {
            return id;
        }

        public String getRelated_id() {
            return related_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRelated_id(String related_id) {
            this.related_id = related_id;
        }

        @Override
        public String toString() {
            return "Message{" +
                    "related_id='" + related_id + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }
}
