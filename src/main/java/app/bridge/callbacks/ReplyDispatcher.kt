/*
 * Dispatches camera, Rx, Task, message-channel and player-listener callbacks to the `target`
 * object given at construction, casting it to the type each callback expects. Only `onMessage`
 * reads `callbackType`: 5 selects a camera call, and any other value writes a Long preference.
 * `subscribe` saves test data locally and then posts the user's vote state over the network.
 * `then` finishes activation of fetched remote configs. In every method the caller must supply a
 * `target` of the matching type, or the cast throws.
 */
package app.bridge.callbacks

import android.util.Log
import androidschedulers.MainThreadSchedulers
import api.ApiConstants
import channel.ChannelReply
import channel.MessageChannel
import com.google.android.exoplayer2.x_2
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.gson.JsonObject
import com.caldanix.android.app.AppController
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import database.QuizDatabase
import dispatch.SubscriberNotifier
import io.flutter.plugins.camera.Messages
import network.ApiComponent
import observers.NotVotedTopicObserver
import observers.VotedTopicObserver
import org.json.JSONException
import permissions.PermissionResultCallback
import pigeon.PigeonUtils
import playback.PlayerStateSnapshot
import playerutil.ListenerRegistry
import remoteconfig.RemoteConfigClient
import push.template.EmitterSource
import rxcreate.CreateSource
import schedulers.AppSchedulers
import sharedpreferences.PreferencesAsyncHandler
import sharedpreferences.SharedPreferencesPigeonOptions
import tasks.TaskContinuation
import tasks.TaskUtils

class ReplyDispatcher(
    val target: Any?,
    val callbackType: Int
) :
    ListenerRegistry.ListenerEvent,
    TaskContinuation,
    EmitterSource,
    PermissionResultCallback,
    MessageChannel.MessageHandler {
    /**
     * Both arguments are ignored. The target callback always receives the same FlutterError, with
     * code setExposureOffsetFailed and a fixed message.
     */
    override fun onResult(errorCode: String?, errorMessage: String?) {
        (target as Messages.q_2<*>).a(
            Messages.FlutterError(
                null,
                "setExposureOffsetFailed",
                "Could not set exposure offset."
            )
        )
    }

    override fun subscribe(emitter: CreateSource.Emitter) {
        val activity = target as DetailTestAnalysisActivity
        // Saves the test data to the local database before any request is sent, so it is stored
        // even if the network call fails.
        QuizDatabase.instance.storeTestDataInDatabase(activity.quizData.getdId(), activity.topicData)
        val socialRequest = JsonObject()
        socialRequest.addProperty("topic_id", activity.quizData.getdId())
        // The vote flag picks the voted or not-voted endpoint. Both requests carry the same
        // topic_id body and user id, run on the io scheduler and deliver on the main thread.
        if (activity.topicData.isUserVoted) {
            (AppController.getInstance().dependencies as ApiComponent).apiService()
                .postVotedTopic(
                    ApiConstants.SOCIAL_BASE_TOPIC,
                    "application/json",
                    AppController.getInstance().cpUserId,
                    socialRequest
                )
                .subscribeOn(AppSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(VotedTopicObserver(emitter))
        } else {
            (AppController.getInstance().dependencies as ApiComponent).apiService()
                .postNotVotedTopic(
                    ApiConstants.SOCIAL_BASE_TOPIC,
                    "application/json",
                    AppController.getInstance().cpUserId,
                    socialRequest
                )
                .subscribeOn(AppSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(NotVotedTopicObserver(emitter))
        }
    }

    // Clears the fetched config cache and publishes the newly activated configs.
    override fun then(task: Task<*>): Any? {
        // The result is true whenever `task.o()` returns true, even if the container turns out to
        // be null, and false otherwise.
        val remoteConfig = target as RemoteConfigClient
        val activated: Boolean
        if (task.o()) {
            val cache = remoteConfig.fetchedConfigsCache
            // Under the cache's lock, the cached fetch task is replaced with an already completed
            // task holding null. The file behind the cache is then deleted under the storage lock.
            synchronized(cache) {
                cache.cachedTask = TaskUtils.forResult(null as Void?)
            }
            val storage = cache.storage
            synchronized(storage) {
                storage.context.deleteFile(storage.fileName)
            }
            val container = task.k() as com.google.firebase.remoteconfig.internal.b_2?
            activated = true
            if (container != null) {
                val experiments = container.d
                val abTesting = remoteConfig.abTesting
                // Experiments are replaced only when an A/B testing client exists. A JSON parse
                // failure or an AbtException is logged, and activation continues.
                if (abTesting != null) {
                    try {
                        abTesting.replaceAllExperiments(RemoteConfigClient.toExperimentMaps(experiments))
                    } catch (e1: JSONException) {
                        Log.e(
                            "FirebaseRemoteConfig",
                            "Could not parse ABT experiments from the JSON response.", e1
                        )
                    } catch (e1: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e1)
                    }
                }
                val rolloutsHandler = remoteConfig.rolloutsHandler
                try {
                    // A rollouts state built from the container is queued on the handler's
                    // executor once per subscriber, so subscribers are notified asynchronously. If
                    // building the state throws, the error is logged and no subscriber is
                    // notified.
                    val rolloutsState = rolloutsHandler.stateFactory.create(container)
                    for (subscriber in rolloutsHandler.subscribers) {
                        rolloutsHandler.executor.execute(SubscriberNotifier(1, subscriber, rolloutsState))
                    }
                } catch (e1: FirebaseRemoteConfigException) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                        e1
                    )
                }
            } else {
                // A null container still counts as activated; only an error is logged.
                Log.e(
                    "FirebaseRemoteConfig",
                    "Activated configs written to disk are null."
                )
            }
        } else {
            activated = false
        }
        return activated
    }

    override fun onMessage(message: Any?, reply: ChannelReply) {

        // The camera branch replies [null] when `g.p()` succeeds. An exception from that call
        // becomes a FlutterError named after its class, and the outer catch turns any Throwable
        // into the reply list through `Messages.b`.
        if (callbackType == 5) {
            val api = target as Messages.a_2
            var wrapped: ArrayList<Any?> = ArrayList()
            try {
                val cameraApi = api as io.flutter.plugins.camera.b_2
                try {
                    cameraApi.g.p()
                } catch (exception: Exception) {
                    throw Messages.FlutterError(null, exception.javaClass.name, exception.message)
                }
                wrapped.add(0, null)
            } catch (exception: Throwable) {
                wrapped = Messages.b(exception)
            }
            reply.reply(wrapped)
        } else {
            // The message is a list of key, Long value and options. The reply is [null] after a
            // successful write, or the list from `PigeonUtils.wrapError`.
            val preferences = target as PreferencesAsyncHandler
            var wrapped: List<Any?>
            val args = message as List<*>
            val keyArg = args[0] as String
            val valueArg = args[1] as Long
            val optionsArg = args[2] as SharedPreferencesPigeonOptions
            try {
                preferences.putLong(keyArg, valueArg, optionsArg)
                wrapped = listOf(null)
            } catch (exception: Throwable) {
                wrapped = PigeonUtils.wrapError(exception)
            }

            reply.reply(wrapped)
        }


    }

    /**
     * Passes the player state snapshot's `state` to the listener's `M` method. The listener must
     * be an `x_2.c_2` or the cast throws.
     */
    override fun invoke(listener: Any?) {
        val snapshot = this.target as PlayerStateSnapshot
        (listener as x_2.c_2).M(snapshot.state)
    }

}
