/*
 * Wraps a notification reply: a success code, a message and one NotificationModel under "data".
 * The nested class carries the image, title, description, an active flag, a validity string and an
 * id; Gson fills them from the annotated keys, and the setters let code change them afterwards.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class NotificationSuccessModel {

    @SerializedName("success")
    private int success;
    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private NotificationModel model;

    /**
     * Declared as a non-static inner class, so each instance belongs to an enclosing
     * NotificationSuccessModel, and plain code can only create one through an outer instance.
     */
    public class NotificationModel {

        @SerializedName("image")
        private String notifyImage;
        @SerializedName("description")
        private String notifyDesc;
        @SerializedName("title")
        private String notifyTitle;
        /**
         * An int flag, not a boolean, so the JSON value must be numeric for parsing to succeed.
         */
        @SerializedName("active")
        private int isActive;
        /**
         * Kept as the raw string from "validupto"; no date parsing happens here.
         */
        @SerializedName("validupto")
        private String validity;
        /**
         * notificationId is read from the "updated_at" key, and because the field is an int, a
         * non-integer value under that key makes the parse fail.
         */
        @SerializedName("updated_at")
        private int notificationId;

        public int getIsActive() {
            return isActive;
        }

        public int getNotificationId() {
            return notificationId;
        }

        public String getNotifyDesc() {
            return notifyDesc;
        }

        public String getNotifyImage() {
            return notifyImage;
        }

        public String getNotifyTitle() {
            return notifyTitle;
        }

        public String getValidity() {
            return validity;
        }

        public void setIsActive(int isActive) {
            this.isActive = isActive;
        }

        public void setNotificationId(int notificationId) {
            this.notificationId = notificationId;
        }

        public void setNotifyDesc(String notifyDesc) {
            this.notifyDesc = notifyDesc;
        }

        public void setNotifyImage(String notifyImage) {
            this.notifyImage = notifyImage;
        }

        public void setNotifyTitle(String notifyTitle) {
            this.notifyTitle = notifyTitle;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }
    }


    public NotificationModel getModel() {
        return model;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }
}
