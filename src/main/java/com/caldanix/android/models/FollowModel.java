package com.caldanix.android.models;

/**
 * One followed item of the user; nothing reads its fields yet.
 */
public class FollowModel {
}
