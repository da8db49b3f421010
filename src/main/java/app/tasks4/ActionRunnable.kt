/*
 * Runs one of several jobs chosen by the action code, reading callable and future as a different
 * pair of types in each case. A caller must pass the pair that case expects, or a cast throws
 * ClassCastException. The jobs are: complete a task future with a callable's result; upload a
 * transport context at HIGHEST priority and release a latch; send a delete RPC and remove a stored
 * entry; start an SDK task handler; notify player listeners; forward a Flutter event; run a
 * download action; or pass future to a success callback.
 */
package app.tasks4

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import io.flutter.plugin.common.MethodCall as FlutterMethodCall
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.moengage.core.internal.model.SdkInstance
import com.caldanix.android.flutter.MainFlutterActivity
import com.moengage.core.internal.SdkInstanceHelper
import coroutines.AppDispatchers
import coroutines.CoroutineBuilders
import coroutines.CoroutineScopes
import downloadactions.DownloadAction
import eventlog.JsonEventSender
import io.flutter.plugins.camera.Messages
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import player.PlayerBridge
import player.PlayerState
import rpc.SenderIds
import sending.MessageSender
import tasks.CallbackHolder
import tasks.TaskUtils
import transport.Priority
import transportlog.LogTags
import transportruntime.TransportImpl
import transportruntime.TransportRuntime

class ActionRunnable(
    @JvmField val action: Int,
    @JvmField val callable: Any?,
    @JvmField val future: Any?
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Completes the future's owner with the callable's result, or with the thrown
                // exception so that a waiter sees the failure.
                val task = callable as Callable<*>
                val emitter = future as TaskFuture.Completer
                try {
                    val result = task.call()
                    (emitter as TaskFuture.CompleterImpl).owner.set(result)
                } catch (e: java.lang.Exception) {
                    (emitter as TaskFuture.CompleterImpl).owner.setException(e)
                }
            }
            1 -> {

                val task = callable as MessageSender
                val latch = future as CountDownLatch
                try {

                    // Only a TransportImpl carries a context that can be re-prioritised. Its
                    // context, set to HIGHEST priority, is handed to the runtime's uploader.
                    val transport = task.transport
                    val priority = Priority.HIGHEST


                    if (transport is TransportImpl<*>) {
                        val event = transport.transportContext.withPriority(priority)
                        val options = TransportRuntime.getInstance()
                        options.uploader.upload(event, 1)

                    } else {
                        val tag = LogTags.getTag("ForcedSender")
                        // Other transports are not uploaded. The warning is written only when the
                        // tag is loggable at warning level, 5.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(
                                tag,
                                java.lang.String.format(
                                    "Expected instance of `TransportImpl`, got `%s`.",
                                    transport
                                )
                            )
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Failures are ignored; the latch is released either way.
                }
                // Counted down after the try, so a thread waiting on the latch is released whether
                // the upload succeeded, was skipped or threw.
                latch.countDown()
            }
            2 -> {
                val firebaseMessaging = callable as FirebaseMessaging
                val result = future as CallbackHolder

                try {
                    val rpc = firebaseMessaging.d

                    val bundle = Bundle()
                    bundle.putString("delete", "1")

                    // Waits for the RPC that carries "*" and a delete flag. If it throws, the
                    // catch reports the exception and the stored entry stays.
                    TaskUtils.await(
                        rpc.extractResult(
                            rpc.startRpc(
                                SenderIds.defaultSenderId(rpc.app),
                                "*",
                                bundle
                            )
                        )
                    )

                    val store: com.google.firebase.messaging.a_2 =
                        FirebaseMessaging.e(firebaseMessaging.c)
                    val subtype = firebaseMessaging.f()
                    val senderId = SenderIds.defaultSenderId(firebaseMessaging.a)
                    // The removal holds the store's monitor and commits synchronously, so the
                    // entry is gone before setResult(null) reports success.
                    synchronized(store) {
                        val key = com.google.firebase.messaging.a_2.a(
                            subtype,
                            senderId
                        )
                        val editor: SharedPreferences.Editor = store.a.edit()
                        editor.remove(key)
                        editor.commit()
                    }

                    result.setResult(null)

                } catch (e: java.lang.Exception) {
                    result.setException(e)
                }
            }

            3 -> {
                val context = callable as Context
                val sdkInstance = future as SdkInstance

                // Fetches the task handler for this context and SDK instance and starts it.
                // Exceptions here are not caught.
                val taskHandler = SdkInstanceHelper.getTaskHandler(context, sdkInstance)
                taskHandler.start()

            }
            4 -> {
                val bridge = callable as PlayerBridge
                val event = future as PlayerState
                // Each listener on the bridge's owner gets the owner's instance and the new state,
                // in list order.
                bridge.owner.listeners.forEach {
                    it.onStateChange(bridge.owner.instance, event)
                }
            }
            5 -> {
                val methodCall = callable as FlutterMethodCall
                val activity = future as MainFlutterActivity
                val TAG = "DashboardView"
                try {
                    // Arguments must form a string map. A failed cast or a missing "eventName"
                    // lands in the catch, which only prints the stack trace.
                    val data = methodCall.arguments as Map<String, String>

                    System.out.print("$TAG sendPartnerEvent called. $data")
                    val rawData = HashMap<String, String>()
                    // rawData is empty and is used only for its class. The result is cast to a
                    // string map and copied into a new HashMap for the sender.
                    val jsonData =
                        Gson().c(rawData::class.java, data["data"]) as Map<String, String>
                    val eventName = data["eventName"] as String
                    // The send is launched on a newly created background scope, so run returns
                    // before the event goes out.
                    CoroutineBuilders.launch(
                        CoroutineScopes.create(AppDispatchers.background),
                        block = JsonEventSender(
                            HashMap(jsonData),
                            activity,
                            eventName,
                            null
                        )
                    )

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            6 -> {
                val downloadAction = callable as DownloadAction
                // Runs the download action on the calling thread.
                downloadAction.execute()
            }
            else -> {
                (callable as Messages.q_2<Any?>).success(future)

            }
        }
    }
}
