/*
 * Decodes a response carrying a success code, a message and a Data object with an offer status,
 * title and image URL, each mapped by @SerializedName.
 */
package com.caldanix.android.models;

import com.google.gson.annotations.SerializedName;

public class ExtendNotificationResponse {

    @SerializedName(value = "success")
    private int success;

    @SerializedName(value = "msg")
    private String msg;

    @SerializedName(value = "data")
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
     * Data is an inner, non-static class, and its offer_img key lands in a field named url.
     */
    public class Data{

        @SerializedName(value = "offer_status")
        private int status;

        @SerializedName(value = "offer_title")
        private String title;

        @SerializedName(value = "offer_img")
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
