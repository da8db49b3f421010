package com.caldanix.android.models.courseNotifications.results;

/**
 * One text notification of a course; no screen reads its fields yet.
 */
public class Results_txt {
}
