/*
 * Runs Xiaomi-specific startup work each time the observed lifecycle starts, while onStop does
 * nothing. When Build.MANUFACTURER equals "Xiaomi" and MoEMiPushHelper's a() returns true, it
 * finds the running process entry whose pid matches this process and whose process name matches
 * the package name. It then submits a j0_2 task carrying the India region, the context and the two
 * Xiaomi keys to the executor from vr.b_2.a(). Each outcome is reported through f_2.a_2.b with its
 * own marker object, and any Throwable in that path goes to f_2.a_2.a rather than escaping
 * onStart.
 */
package com.caldanix.android.utils.moEngage

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.moengage.mi.MoEMiPushHelper
import cs.f_2
import hv.b_2
import hv.c_2
import hv.d_2
import hv.g_2
import lf.j0_2
import z50.a_2

class ApplicationLifecycleObserver(context: Application) : DefaultLifecycleObserver {
    val context: Context = context

    override fun onStart(owner: LifecycleOwner) {
        val region: a_2 = a_2.India
        // The comparison is case-sensitive, so a value like "XIAOMI" falls to the else branch.
        val isDeviceInXiaomiList = "Xiaomi" == Build.MANUFACTURER
        if (isDeviceInXiaomiList) {
            if (!MoEMiPushHelper.getInstance().a()) {
                f_2.a_2.b(0, g_2.a, 3)
            } else {
                try {
                    val xiaomiAppId = "YOUR_XIAOMI_APP_ID"
                    val xiaomiApiKey = "YOUR_XIAOMI_APP_KEY"
                    f_2.a_2.b(0, hv.a_2.a, 3)
                    f_2.a_2.b(0, b_2(), 3)
                    val activityManager =
                        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val processInfo = activityManager.runningAppProcesses
                    // Process.myPid() = process id of current running app process.
                    val rpi: ActivityManager.RunningAppProcessInfo? =
                        processInfo.find { info ->
                            info.pid == Process.myPid() && context.packageName == info.processName
                        }

                    // This is null when no entry matches, and then no task is submitted.
                    if (rpi == null) {
                        f_2.a_2.b(0, c_2.a, 3)
                    } else {
                        f_2.a_2.b(0, d_2.a, 3)
                        val appCtx = context
                        vr.b_2.a().execute(
                            j0_2(
                                region,
                                appCtx,
                                xiaomiAppId,
                                xiaomiApiKey,
                                2
                            )
                        )
                    }
                } catch (e: Throwable) {
                    f_2.a_2.a(1, e, hv.e.a)
                }
            }
        } else {
            f_2.a_2.b(2, hv.f_2.a, 2)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
