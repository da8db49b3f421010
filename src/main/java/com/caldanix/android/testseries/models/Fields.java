/*
 * Holds the form fields of an Amazon S3 presigned POST upload as mapped by Gson: the object key,
 * the policy and the x-amz signing values. Every field has a plain getter and setter with no
 * checks, and the class is Serializable so it can pass through Java serialization.
 */
package com.caldanix.android.testseries.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Fields implements Serializable {

    @SerializedName("key")
    private String key;
    @SerializedName("policy")
    private String policy;
    /**
     * These are the AWS Signature Version 4 form values. Their JSON keys contain hyphens, so the
     * annotations are the only link between each key and its field.
     */
    @SerializedName("x-amz-algorithm")
    private String xAmzAlgorithm;
    @SerializedName("x-amz-credential")
    private String xAmzCredential;
    @SerializedName("x-amz-date")
    private String xAmzDate;
    @SerializedName("x-amz-security-token")
    private String xAmzSecurityToken;
    @SerializedName("x-amz-signature")
    private String xAmzSignature;

    public String getKey() {
        return key;
    }

    public String getPolicy() {
        return policy;
    }

    public String getxAmzAlgorithm() {
        return xAmzAlgorithm;
    }

    public String getxAmzCredential() {
        return xAmzCredential;
    }

    public String getxAmzDate() {
        return xAmzDate;
    }

    public String getxAmzSecurityToken() {
        return xAmzSecurityToken;
    }

    public String getxAmzSignature() {
        return xAmzSignature;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setxAmzAlgorithm(String xAmzAlgorithm) {
        this.xAmzAlgorithm = xAmzAlgorithm;
    }

    public void setxAmzCredential(String xAmzCredential) {
        this.xAmzCredential = xAmzCredential;
    }

    public void setxAmzDate(String xAmzDate) {
        this.xAmzDate = xAmzDate;
    }

    public void setxAmzSecurityToken(String xAmzSecurityToken) {
        this.xAmzSecurityToken = xAmzSecurityToken;
    }

    public void setxAmzSignature(String xAmzSignature) {
        this.xAmzSignature = xAmzSignature;
    }
}
