package com.caldanix.android.models.leadsquareModels;

/**
 * One lead attribute sent to the lead-capture endpoint; no caller sends one yet.
 */
public class CaptureLead {
}
