package com.caldanix.android.models.courseNotifications.results;

/**
 * One quiz notification of a course; no screen reads its fields yet.
 */
public class QuizResult {
}
