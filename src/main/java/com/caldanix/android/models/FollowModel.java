package com.caldanix.android.models;

import java.io.Serializable;

/**
 * One followed item of the user; nothing reads its fields yet.
 */
public class FollowModel implements Serializable {
}
