package com.caldanix.android.models;

import json.JsonKey;

public class NotificationSuccessModel {

    @JsonKey("success")
    private int success;
    @JsonKey("msg")
    private String msg;

    @JsonKey("data")
    private NotificationModel model;

    /**
     * This is a non-static inner class: each instance holds a reference to an enclosing
     * NotificationSuccessModel and cannot be created without one. Anything building it
     * reflectively must supply that outer instance.
     */
    public class NotificationModel {

        @JsonKey("image")
        private String notifyImage;
        @JsonKey("description")
        private String notifyDesc;
        @JsonKey("title")
        private String notifyTitle;
        @JsonKey("active")
        private int isActive;
        /**
         * validupto arrives as a String. No date parsing happens here.
         */
        @JsonKey("validupto")
        private String validity;
        /**
         * notificationId holds whatever updated_at contains, read as an int.
         */
        @JsonKey("updated_at")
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
