package app.content.util

import android.content.pm.ApplicationInfo
import com.caldanix.android.app.AppController

/** Build-time settings of the installed app. */
class AppConfig private constructor() {

    /** Whether this is a debuggable build. */
    fun isDebugMode(): Boolean =
        (AppController.getInstance().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** The internal environment switch is offered on debuggable builds only. */
    fun isEnvSwitchEnabled(): Boolean = isDebugMode()

    /** The reward points a new user earns by joining through a shared link, as the share texts name them. */
    fun getRewardPoints(): Int = 50

    companion object {
        private val instance = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance
    }
}
