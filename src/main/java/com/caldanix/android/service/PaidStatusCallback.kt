/*
 * Handles the outcome of a user-details request. On success it writes the paid status and
 * expiry-pending values to shared preferences, sets both as analytics user attributes, and marks
 * the paid-status check. On failure it only logs the error with the stored user id.
 */
package com.caldanix.android.service

import app.tracking.AnalyticsHelper
import app.analytics.AnalyticsTracker
import callback.UserResponseCallback
import com.caldanix.android.app.AppController
import com.caldanix.android.models.UserResponse
import logging.AppLogger

class PaidStatusCallback : UserResponseCallback {
    override fun onFailure(error: String?) {
        AppLogger.logError("Error updating the paid_status for user-> " + AppController.getInstance().preferences.userId + " to MoE through worker " + error)
    }

    override fun onSuccess(response: UserResponse?) {
        val editor = AppController.getInstance().preferences.prefs.edit()
        editor.putInt("key_user_paid_status", response?.data?.paidStatus!!)
        editor.putInt("key_user_expiry_pending", response.data.expiryPending)
        // commit writes synchronously, so the preferences are stored before the analytics
        // attributes are set.
        editor.commit()

        AnalyticsHelper.setUserAttribute(AnalyticsTracker.mApplication, response.data.paidStatus,
            "paid_Status")
        AnalyticsHelper.setUserAttribute(AnalyticsTracker.mApplication, response.data.expiryPending,
            "expire_status")
        // Runs only on success, so a failed request leaves the last-check marker unchanged.
        AppController.getInstance().preferences.setLastPaidStatusCheck()
    }
}
