/*
 * Wraps a user profile reply: a success flag, a message and a Data object with address, contact,
 * status flags and profile image. Data implements Parcelable so an instance can be passed between
 * Android components. writeToParcel writes its fields to a Parcel, and the Parcel constructor
 * reads them back in the same order. The outer class is read-only. Its three fields have no
 * annotation, so Gson matches them to the keys "data", "msg" and "success" under default naming.
 */
package com.caldanix.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserResponse {

    /**
     * Prints data through the toString that Data inherits from Object, because Data does not
     * override it; the output shows a class name and hash rather than field values.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "success=" + success +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data implements Parcelable {


        /**
         * Android needs this public static CREATOR to rebuild Data from a Parcel; newArray lets
         * the framework create typed arrays of Data.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        /**
         * The int fields default to 0 when their key is missing from the JSON.
         */
        @SerializedName("cart_count")
        private int cartCount;

        @SerializedName("user_type")
        private int userType;

        @SerializedName("pincode")
        private String pincode;

        @SerializedName("state")
        private String state;

        @SerializedName("city")
        private String city;

        @SerializedName("address")
        private String address;

        @SerializedName("email")
        private String email;

        @SerializedName("paid_status")
        private int paidStatus;

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("id")
        private int id;

        /**
         * Filled from the "user_feed_language" key; the getter and setter use the same field name.
         */
        @SerializedName("user_feed_language")
        private String userFenteTix;

        /**
         * Filled from "expire_status"; the name differs from the key, so search by the key when
         * matching the payload.
         */
        @SerializedName("expire_status")
        private int expiryPending;

        @SerializedName("user_access_status")
        private int userAccessStatus;

        @SerializedName("exam_preference_required")
        private int examPreferenceRequired;

        @SerializedName("profile_image")
        private String profileImageUrl;

        /**
         * Reads must mirror writeToParcel exactly: the same fields, the same types, the same
         * order. A new field must go at the same position in both methods, or later values come
         * from the wrong slots. For example, swapping the first two readInt calls would give
         * cartCount the user type and userType the cart count.
         */
        public Data(Parcel in) {
            cartCount = in.readInt();
            userType = in.readInt();
            pincode = in.readString();
            state = in.readString();
            city = in.readString();
            address = in.readString();
            email = in.readString();
            paidStatus = in.readInt();
            firstName = in.readString();
            id = in.readInt();
            userFenteTix = in.readString();
            expiryPending = in.readInt();
            userAccessStatus = in.readInt();
            examPreferenceRequired = in.readInt();
            profileImageUrl = in.readString();
        }

        public String getAddress() {
            return address;
        }

        public int getCartCount() {
            return cartCount;
        }

        public String getCity() {
            return city;
        }

        public String getEmail() {
            return email;
        }

        public int getExamPreferenceRequired() {
            return examPreferenceRequired;
        }

        public int getExpiryPending() {
            return expiryPending;
        }

        public String getFirstName() {
            return firstName;
        }

        public int getId() {
            return id;
        }

        public int getPaidStatus() {
            return paidStatus;
        }

        public String getPincode() {
            return pincode;
        }

        public String getProfileImageUrl() {return profileImageUrl;}

        public String getState() {
            return state;
        }

        public int getUserAccessStatus() {
            return userAccessStatus;
        }

        public String getUserFenteTix() {
            return userFenteTix;
        }

        public int getUserType() {
            return userType;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCartCount(int cartCount) {
            this.cartCount = cartCount;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setExamPreferenceRequired(int examPreferenceRequired) {
            this.examPreferenceRequired = examPreferenceRequired;
        }

        public void setExpiryPending(int expiryPending) {
            this.expiryPending = expiryPending;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPaidStatus(int paidStatus) {
            this.paidStatus = paidStatus;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setProfileImageUrl(String profileImageUrl) {this.profileImageUrl = profileImageUrl;}

        public void setState(String state) {
            this.state = state;
        }

        public void setUserAccessStatus(int useracessStatus) {
            this.userAccessStatus = useracessStatus;
        }

        public void setUserFenteTix(String userFenteTix) {
            this.userFenteTix = userFenteTix;
        }

        public void setUserType(int usertype) {
            this.userType = usertype;
        }

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(cartCount);
            dest.writeInt(userType);
            dest.writeString(pincode);
            dest.writeString(state);
            dest.writeString(city);
            dest.writeString(address);
            dest.writeString(email);
            dest.writeInt(paidStatus);
            dest.writeString(firstName);
            dest.writeInt(id);
            dest.writeString(userFenteTix);
            dest.writeInt(expiryPending);
            dest.writeInt(userAccessStatus);
            dest.writeInt(examPreferenceRequired);
            dest.writeString(profileImageUrl);
        }
    }

    /**
     * Gson matches this to the "data" key by its field name; it stays null if the reply omits that
     * key.
     */
    private Data data;

    private String msg;

    /**
     * An int, so a missing "success" key reads as 0.
     */
    private int success;

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }


}
