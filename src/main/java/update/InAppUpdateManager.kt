package update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import logging.AppLogger

/**
 * The Play in-app update of the main screen: checks for an update and starts its flow (request
 * code 781), installs a flexible update once it is downloaded, and resumes an immediate one that
 * was left running.
 */
class InAppUpdateManager(private val activity: Activity) {
    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    val installStateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) appUpdateManager.completeUpdate()
    }

    /** Starts the update flow of [updateType] (AppUpdateType) when Play offers an update of that type. */
    fun checkUpdate(updateType: Int) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)) {
                startUpdate(info, updateType)
            }
        }.addOnFailureListener { e -> AppLogger.e(e) }
    }

    /** On return to the screen: installs a downloaded update, or resumes an immediate one in progress. */
    fun continueUpdate() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startUpdate(info, AppUpdateType.IMMEDIATE)
            }
        }.addOnFailureListener { e -> AppLogger.e(e) }
    }

    fun unregisterListener() {
        appUpdateManager.unregisterListener(installStateListener)
    }

    private fun startUpdate(info: AppUpdateInfo, updateType: Int) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, updateType, activity, 781)
        } catch (e: Exception) {
            AppLogger.e(e)
        }
    }

    companion object {
        @JvmStatic
        var instance: InAppUpdateManager? = null
    }
}
