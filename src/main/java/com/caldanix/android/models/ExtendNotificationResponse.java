package com.caldanix.android.models;

import json.JsonKey;

public class ExtendNotificationResponse {

    @JsonKey(value = "success")
    private int success;

    @JsonKey(value = "msg")
    private String msg;

    @JsonKey(value = "data")
    private Data data;


    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    /**
     * Non-static inner class, so each Data is tied to an enclosing ExtendNotificationResponse. Its
     * keys are all offer_*, and the image address is held in url.
     */
    public class Data{

        @JsonKey(value = "offer_status")
        private int status;

        @JsonKey(value = "offer_title")
        private String title;

        @JsonKey(value = "offer_img")
        private String url;

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
