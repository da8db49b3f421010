/*
 * Bundles five interfaces in one object, and each callback reads b as its own type; only
 * onMethodCall looks at a, choosing between a camera capture, a billing call and a
 * shared-preferences write. onFileDownloaded builds a Model from a downloaded weights file in
 * three stages: it parses the binary tensor layout, renames keys through Model.keyMapping, and
 * constructs the Model. A failure in any stage leaves the model null, and then no rule is
 * processed. Once the model exists, each rule file is either downloaded first or handed straight
 * to a RuleFileHandler built on that model.
 */
package com.amazonaws.ivs.broadcast

import android.util.Log
import callbacks.SuccessCallback
import camerafeatures.CameraFeature
import camerastate.CaptureState
import channels.MessageChannel
import channels.Reply
import com.google.android.exoplayer2.x_2
import com.google.firebase.messaging.FirebaseMessaging
import crashguard.CrashShield
import downloads.FileDownloadTask
import events.EventDispatcher
import io.flutter.plugins.camera.Messages
import io.flutter.plugins.inapppurchase.p_2
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import models.Model
import models.ModelFiles
import models.RuleFileHandler
import models.RuleSet
import models.Tensor
import org.json.JSONObject
import player.PlayerInfo
import topics.TopicSync

/**
 * b is cast differently in each callback, so one instance serves only the role matching the type
 * it was built with; a matters only to onMethodCall.
 */
class k_2(
        @JvmField val b: Any?,
        @JvmField val a: Int
) : Builder, FileDownloadTask.Listener, EventDispatcher.Consumer, SuccessCallback, MessageChannel.MessageHandler {

    override fun onFileDownloaded(file: File) {
        // For this callback b must be the list of rule entries to load once the weights exist.
        @Suppress("UNCHECKED_CAST")
        val rules = b as List<RuleSet.Entry>
        var weights: HashMap<String, Tensor>? = null
        // When CrashShield has disabled ModelFiles, parsing is skipped, weights stays null and no
        // rules are loaded.
        if (!CrashShield.isDisabled(ModelFiles::class.java)) {
            try {
                try {
                    // Layout: 4-byte little-endian header length, JSON header of tensor shapes, then float data.
                    val stream = FileInputStream(file)
                    // The whole file is read into memory, sized by the byte count that available()
                    // reports.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // A file shorter than four bytes has no header length, so weights stays null.
                    if (available >= 4) {
                        val buffer = ByteBuffer.wrap(bytes, 0, 4)
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        val headerLength = buffer.getInt()
                        // The header sits right after the four length bytes; for example, a header
                        // length of 40 puts the first tensor's data at offset 44.
                        var offset = headerLength + 4
                        if (available >= offset) {
                            val header = String(bytes, 4, headerLength, Charsets.UTF_8)
                            val root = JSONObject(header)
                            val names = root.names()
                            val count = names.length()
                            val keys = arrayOfNulls<String>(count)
                            for (i in 0 until count) {
                                keys[i] = names.getString(i)
                            }
                            // Tensor blocks are read in ascending key order, so the file's float
                            // data must be laid out in that same order or each block lands under
                            // the wrong key.
                            keys.sort()
                            val parsed = HashMap<String, Tensor>()
                            var truncated = false
                            for (key in keys) {
                                if (key == null) {
                                    continue
                                }
                                val shapeArray = root.getJSONArray(key)
                                val shape = IntArray(shapeArray.length())
                                // Element count is the product of the shape dimensions; shape
                                // [2,3] gives 6 floats, or 24 bytes, so a block starting at 44
                                // ends at 68.
                                var size = 1
                                for (i in shape.indices) {
                                    shape[i] = shapeArray.getInt(i)
                                    size *= shape[i]
                                }
                                val byteCount = size * 4
                                val end = offset + byteCount
                                // A block running past the end of the file discards every tensor
                                // parsed so far, not just this one.
                                if (end > available) {
                                    truncated = true
                                    break
                                }
                                val data = ByteBuffer.wrap(bytes, offset, byteCount)
                                data.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = Tensor(shape)
                                data.asFloatBuffer().get(tensor.data, 0, size)
                                parsed[key] = tensor
                                offset = end
                            }
                            if (!truncated) {
                                weights = parsed
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                // Exceptions from parsing are swallowed by the inner catch; only other throwables
                // reach CrashShield.
                CrashShield.handleThrowable(ModelFiles::class.java, e)
            }
        }

        var renamed: HashMap<String, Tensor>? = null
        if (weights != null) {
            // If CrashShield has disabled Model or reading keyMapping throws, mapping is null
            // here.
            val mapping: Map<String, String>? = if (!CrashShield.isDisabled(Model::class.java)) {
                try {
                    Model.keyMapping
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            val remapped = HashMap<String, Tensor>()
            var complete = true
            for (entry in weights.entries) {
                var key = entry.key
                // Keys missing from the mapping keep their name, and keys present in it are
                // renamed to their target.
                if (mapping!!.containsKey(entry.key)) {
                    // A key mapped to nothing invalidates the whole weight set.
                    val target = mapping[entry.key]
                    if (target == null) {
                        complete = false
                        break
                    }
                    key = target
                }
                // If two source keys map to the same target, the entry iterated later replaces the
                // earlier one.
                remapped[key] = entry.value
            }
            if (complete) {
                renamed = remapped
            }
        }

        var model: Model? = null
        if (renamed != null) {
            // Any exception from the Model constructor leaves the model null, so the rule loop is
            // skipped.
            model = try {
                Model(renamed)
            } catch (e: Exception) {
                null
            }
        }
        if (model != null) {
            for (rule in rules) {
                // A rule named x with version 3 is stored as x_3_rule in the ModelFiles directory.
                val fileName = "${rule.name}_${rule.version}_rule"
                val handler = RuleFileHandler(0, rule, model)
                val ruleFile = File(ModelFiles.getDirectory(), fileName)
                val url = rule.url
                // The file is downloaded only when the rule has a url and no local copy exists;
                // the task then calls the handler itself. Otherwise the handler is called
                // directly, even if the file is absent and the url is null.
                if (url != null && !ruleFile.exists()) {
                    FileDownloadTask(url, ruleFile, handler).execute()
                    continue
                }
                handler.onFileDownloaded(ruleFile)
            }
        }
    }

    override fun onMethodCall(data: Any?, reply: Reply) {
        when (a) {
            // Case 4 takes a picture: b is the camera API, and the reply goes through the wrapping
            // result object.
            4 -> {
                val cameraApi = b as Messages.a_2
                val wrapped = ArrayList<Any?>()
                val result = io.flutter.plugins.camera.j_2(wrapped, reply)
                val camera = (cameraApi as io.flutter.plugins.camera.b_2).g
                val captureState = camera.l
                // A capture already under way, meaning any state other than STATE_PREVIEW, is
                // rejected with captureAlreadyActive, and the camera is left untouched.
                if (captureState.b != CaptureState.STATE_PREVIEW) {
                    result.a(Messages.FlutterError(null, "captureAlreadyActive",
                            "Picture is currently already being captured"))
                } else {
                    // The pending result is stored before the temp file is created, because the
                    // error path below reads it back from camera.z.
                    camera.z = result
                    val cacheDir = camera.g.cacheDir
                    try {
                        camera.w = File.createTempFile("CAP", ".jpg", cacheDir)
                        camera.x.a()
                    } catch (e: IOException) {
                        // Failing to create the file reports cannotCreateFile with the exception
                        // message and returns before any listener or focus step runs.
                        val pending: Messages.q_2<String> = camera.z
                        camera.h.a(pending, "cannotCreateFile", e.message)
                        return
                    } catch (e: SecurityException) {
                        val pending: Messages.q_2<String> = camera.z
                        camera.h.a(pending, "cannotCreateFile", e.message)
                        return
                    }
                    camera.q.setOnImageAvailableListener(camera, camera.m)
                    val autoFocus = camera.a.a["AUTO_FOCUS"] as CameraFeature
                    // Only a supported AUTO_FOCUS feature in mode 1 moves the state to
                    // STATE_WAITING_FOCUS and takes the camera.d() path; every other case calls
                    // camera.i() instead.
                    if (autoFocus.isSupported() && autoFocus.mode == 1) {
                        Log.i("Camera", "runPictureAutoFocus")
                        captureState.b = CaptureState.STATE_WAITING_FOCUS
                        camera.d()
                    } else {
                        camera.i()
                    }
                }
            }
            5 -> {
                // The reply is a one-element list holding null on success, or the list built by
                // Messages.b from the throwable on failure.
                val billingApi = b as io.flutter.plugins.inapppurchase.Messages.a_2
                var wrapped = ArrayList<Any?>()
                try {
                    (billingApi as p_2).b()
                    wrapped.add(0, null)
                } catch (e: Throwable) {
                    wrapped = io.flutter.plugins.inapppurchase.Messages.b(e)
                }
                reply.reply(wrapped)
            }
            else -> {
                // The incoming list carries the key at index 0 and the string value at index 1;
                // the reply's first element is the boolean returned by commit().
                val preferencesApi = b as io.flutter.plugins.sharedpreferences.Messages.b_2
                var wrapped = ArrayList<Any?>()
                val args = data as ArrayList<*>
                val key = args[0] as String?
                val value = args[1] as String?
                try {
                    wrapped.add(0,
                            (preferencesApi as io.flutter.plugins.sharedpreferences.a_2).a.edit()
                                    .putString(key, value).commit())
                } catch (e: Throwable) {
                    wrapped = io.flutter.plugins.sharedpreferences.Messages.a(e)
                }
                reply.reply(wrapped)
            }
        }
    }

    override fun invoke(p1: Any?) {
        val playerInfo = b as PlayerInfo
        val listener = p1 as x_2.c_2
        listener.I(playerInfo.eventValue)
    }

    /**
     * topicSync is started only when the check on firebaseMessaging.f returns true; otherwise the
     * success result is ignored.
     */
    override fun onSuccess(p0: Any?) {
        val firebaseMessaging = b as FirebaseMessaging
        val topicSync = p0 as TopicSync?
        if (firebaseMessaging.f.b()) {
            topicSync!!.start()
        }
    }

    /**
     * Passes b as the configuration and the argument as a mixer slot to Presets.Configuration.f
     * and returns its result.
     */
    override fun op(o: Any?): Any? {
        return Presets.Configuration.f(b as BroadcastConfiguration?, o as BroadcastConfiguration.Mixer.Slot?)
    }
}
