package com.caldanix.android.models;

import java.io.Serializable;
import java.util.List;

import serialization.JsonKey;

/**
 * Account record with getters only; no setters are defined. Java derives a serialVersionUID from
 * the class shape because none is declared, so adding or changing fields alters it. Serializing
 * also writes the follow and order lists, whose elements must then be Serializable.
 */
public class UserModel implements Serializable {

    @JsonKey("id")
    private int userId;

    @JsonKey("first_name")
    private String userFirstName;

    @JsonKey("last_name")
    private String userLastName;

    @JsonKey("api_token")
    private String apiToken;

    @JsonKey("email")
    private String email;

    @JsonKey("user_type")
    private int type;

    @JsonKey("paid")
    private int paid;

    @JsonKey("paid1")
    private int paid1;

    @JsonKey("cart_count")
    private int cartCount;

    @JsonKey("user_follow_course")
    private List<FollowModel> mFollowList;

    @JsonKey("orders")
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
