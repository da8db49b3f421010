/*
 * Reports the outcome of starting an activity from a push action by sending a "sdk_start_activity"
 * push message that carries a numeric result code. The shared instance comes from getInstance,
 * which builds it with mode 0 and so stores the application context. reportResult always sends
 * code 4. reportResultForConfig derives 5, 6 or 7 from the stored configuration. Sending happens
 * only for SendMessage actions that have a target, when continuePushFlow is true.
 */
package app.clarity.notify

import android.content.Context
import android.text.TextUtils
import app.config.ActionContainer
import app.config.ActionType
import app.config.PushMessage
import logging.AppLogger
import app.util6.ModeChecker
import com.google.android.gms.wallet.callback.CallbackOutput

/**
 * Clarity Activity 结果回传
 */
class ActivityResultReporter {

    /**
     * Holds the application context, SharedPreferences, a CallbackOutput or a StackTraceElement,
     * depending on which constructor ran.
     */
    @JvmField
    val store: Any

    constructor(context: Context, mode: Int) {
        // mode 为 1 时保存 SharedPreferences, 否则保存 ApplicationContext
        store = if (mode != 1) {
            context.applicationContext
        } else {
            context.getSharedPreferences("CLARITY_SHARED_PREFERENCES", 0)
        }
    }

    constructor(callbackOutput: CallbackOutput) {
        store = callbackOutput
    }

    constructor(element: StackTraceElement) {
        store = element
    }

    fun trackStartActivityResult(
        request: ActionContainer,
        resultCode: Int,
        continuePushFlow: Boolean
    ) {
        // The cast throws unless this instance was built from a Context with a mode other than 1.
        val context = store as Context
        // Continues only when ModeChecker reports the context as not disabled and the feature as
        // supported.
        if (!ModeChecker.isDisabled(context) && ModeChecker.isSupported()) {
            val trace = request.action
            // 待跳转的token需要
            val token = request.target

            // Any other action type, or a missing target, ends the call without reporting.
            if (trace != ActionType.SendMessage || token == null) {
                return
            }

            if (continuePushFlow) {
                AppLogger.info("click to start activity result:$resultCode")
                val pushMessage = PushMessage(token.id, false)
                // 调整一下推送类型
                pushMessage.type = "sdk_start_activity"
                pushMessage.packageName = request.packageName
                pushMessage.category = request.category
                pushMessage.extra = HashMap()
                // The code travels as a string under "result" in the message's extra map.
                pushMessage.extra!!.put("result", resultCode.toString())
                val pushMonitorReporter = TypefaceSpanFactory.getInstance(context)
                pushMonitorReporter.send(
                    pushMessage,
                    ActionType.Notification,
                    false,
                    false,
                    null,
                    true,
                    request.category,
                    request.packageName,
                    true,
                    false
                )
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var sInstance: ActivityResultReporter? = null

        @JvmStatic
        fun getInstance(context: Context): ActivityResultReporter =
            sInstance ?: synchronized(ActivityResultReporter::class.java) {
                sInstance ?: ActivityResultReporter(context, 0).also { sInstance = it }
            }

        @JvmStatic
        fun reportResult(context: Context, request: ActionContainer, continuePushFlow: Boolean) {
            val code = 4
            getInstance(context).trackStartActivityResult(request, code, continuePushFlow)
        }

        /**
         * 根据配置信息判断
         */
        @JvmStatic
        fun reportResultForConfig(context: Context, request: ActionContainer, continuePushFlow: Boolean) {
            val store = ConfigStore.getInstance(context)
            // Checks run in order, so an empty appId or appKey gives 6 even when reporting is
            // disabled; only complete, enabled settings give 5.
            val code: Int = if (TextUtils.isEmpty(store.config.appId) || TextUtils.isEmpty(store.config.appKey)) {
                6
            } else if (!store.config.enabled) {
                7
            } else {
                5
            }

            getInstance(context).trackStartActivityResult(request, code, continuePushFlow)
        }
    }
}
