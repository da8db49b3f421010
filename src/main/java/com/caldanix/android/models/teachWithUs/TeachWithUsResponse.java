package com.caldanix.android.models.teachWithUs;

/**
 * The reply of the teach-with-us information page; no caller reads it yet.
 */
public class TeachWithUsResponse {
}
