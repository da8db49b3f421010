/*
 * Turns a user-deletion outcome into a JSON string and sends it once through the channel result.
 */
package app.callbacks

import io.flutter.plugin.common.MethodChannel
import channel.ResultHandler

import deletion.UserDeletionData

import formatting.ChronometerFormats

import org.json.JSONObject

class DeletionResultReporter(
    result: ResultHandler
) {
    val result: MethodChannel.Result = result

    /**
     * The string sent has the shape
     * {"accountMeta":{...},"data":{"isUserDeletionSuccess":<isDeleted>}}. accountMeta is
     * serialized by ChronometerFormats.toJson.
     */
    fun reportDeletion(response: UserDeletionData) {
        val deletionData = JSONObject()
        deletionData.put("isUserDeletionSuccess", response.isDeleted)
        val payload = JSONObject()
        payload.put("accountMeta", ChronometerFormats.toJson(response.accountMeta))
        payload.put("data", deletionData)
        result.success(payload.toString())
    }
}
