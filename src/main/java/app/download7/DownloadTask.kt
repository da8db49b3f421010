/*
 * Describes one download as a mutable record whose fields callers set directly, and gives it value
 * semantics: equals compares all fifteen fields, hashCode folds the same fifteen fields in the
 * same order into one int, and toString prints them all. Two tasks that differ in any field, even
 * progress or timeCreated, are unequal, so updating progress changes the hash; a task used as a
 * hash key or set element must not be mutated while stored.
 */
package app.download7

import app.util2.IntHashCombiner
import hashing.HashUtils
import unnamed.MessageUtils

class DownloadTask {

    @JvmField
    var allowCellular: Boolean = false

    @JvmField
    var primaryId: Int = 0

    @JvmField
    var taskId: String? = null

    @JvmField
    var status: DownloadStatus? = null

    @JvmField
    var progress: Int = 0

    @JvmField
    var url: String? = null

    @JvmField
    var filename: String? = null

    @JvmField
    var savedDir: String? = null

    @JvmField
    var headers: String? = null

    @JvmField
    var mimeType: String? = null

    @JvmField
    var resumable: Boolean = false

    @JvmField
    var showNotification: Boolean = false

    @JvmField
    var openFileFromNotification: Boolean = false

    @JvmField
    var timeCreated: Long = 0

    @JvmField
    var saveInPublicStorage: Boolean = false

    fun currentProgress(): Int = progress

    fun isResumable(): Boolean = resumable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadTask) return false
        val task2 = other

        if (this.primaryId != task2.primaryId) return false

        if (this.taskId != task2.taskId) return false

        // status is compared by reference, so two tasks match only when they hold the very same
        // DownloadStatus instance.
        if (this.status !== task2.status) return false

        if (this.progress != task2.progress) return false

        if (this.url != task2.url) return false

        if (this.filename != task2.filename) return false

        if (this.savedDir != task2.savedDir) return false

        if (this.headers != task2.headers) return false

        if (this.mimeType != task2.mimeType) return false

        if (this.resumable != task2.resumable) return false

        if (this.showNotification != task2.showNotification) return false

        if (this.openFileFromNotification != task2.openFileFromNotification) return false

        if (this.timeCreated != task2.timeCreated) return false
        if (this.saveInPublicStorage != task2.saveInPublicStorage) return false

        if (this.allowCellular != task2.allowCellular) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts a multiply-by-31 chain in which each later step adds one field's contribution and
        // multiplies again, so reordering the steps changes every hash; for example primaryId 2
        // gives 62 here.
        var result = primaryId.hashCode() * 31
        result = HashUtils.combine(taskId, result, 31)
        // A null status contributes 0, as equals() accepts it.
        result = ((status?.hashCode() ?: 0) + result) * 31
        result = IntHashCombiner.combine(progress, result, 31)
        result = HashUtils.combine(url, result, 31)
        result = (result + (filename?.hashCode() ?: 0)) * 31
        result = HashUtils.combine(savedDir, result, 31)
        result = HashUtils.combine(headers, result, 31)
        result = (result + (mimeType?.hashCode() ?: 0)) * 31
        // Booleans contribute 1 for true and 0 for false before the multiply, keeping the chain in
        // step with the boolean checks in equals.
        result = (result + (if (resumable) 1 else 0)) * 31
        result = (result + (if (showNotification) 1 else 0)) * 31
        result = (result + (if (openFileFromNotification) 1 else 0)) * 31
        result = MessageUtils.combine(timeCreated, result, 31)
        result = (result + (if (saveInPublicStorage) 1 else 0)) * 31
        // The last field is added without a final multiply, so two tasks differing only in
        // allowCellular have hashes exactly 1 apart.
        return result + (if (allowCellular) 1 else 0)
    }

    override fun toString(): String = "DownloadTask(primaryId=${primaryId}, taskId=${taskId}, status=${status}, progress=${progress}, url=${url}, filename=${filename}, savedDir=${savedDir}, headers=${headers}, mimeType=${mimeType}, resumable=${resumable}, showNotification=${showNotification}, openFileFromNotification=${openFileFromNotification}, timeCreated=${timeCreated}, saveInPublicStorage=${saveInPublicStorage}, allowCellular=${allowCellular})"
}
