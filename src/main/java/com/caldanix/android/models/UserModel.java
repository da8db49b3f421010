/*
 * Account data as Gson reads it: id, names, API token, email, user type, two paid flags, a cart
 * count and lists of FollowModel and OrderModel entries. The class has getters only, so its values
 * come from deserialization, either by Gson or by Java serialization through Serializable.
 */
package com.caldanix.android.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserModel implements Serializable {

    @SerializedName("id")
    private int userId;

    @SerializedName("first_name")
    private String userFirstName;

    @SerializedName("last_name")
    private String userLastName;

    @SerializedName("api_token")
    private String apiToken;

    @SerializedName("email")
    private String email;

    @SerializedName("user_type")
    private int type;

    @SerializedName("paid")
    private int paid;

    /**
     * Read from its own "paid1" key, separate from "paid".
     */
    @SerializedName("paid1")
    private int paid1;

    @SerializedName("cart_count")
    private int cartCount;

    /**
     * Java serialization writes these lists as part of this object. Their elements must therefore
     * be serializable too, or writing fails with NotSerializableException.
     */
    @SerializedName("user_follow_course")
    private List<FollowModel> mFollowList;

    @SerializedName("orders")
    private List<OrderModel> mOrderList;

    public String getApiToken() {
        return apiToken;
    }

    public int getCartCount() {
        return cartCount;
    }

    public String getEmail() {
        return email;
    }

    public int getPaid() {
        return paid;
    }

    public int getPaid1() {
        return paid1;
    }

    public int getType() {
        return type;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public List<FollowModel> getmFollowList() {
        return mFollowList;
    }

    public List<OrderModel> getmOrderList() {
        return mOrderList;
    }
}
