/*
 * Carries one stored inbox row, with equality, hashing and a readable string form all based on its
 * field values.
 */
package core.storage.model

internal class InboxEntity(
    val id: Long,
    val campaignId: String,
    val isClicked: Int,
    val tag: String,
    val receivedTime: Long,
    val expiry: Long,
    val payload: String
) {
    /**
     * Equal only when all seven fields match; the identity check gives true at once, and null or
     * any non-InboxEntity gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InboxEntity) return false
        if (id != other.id) return false
        if (campaignId != other.campaignId) return false
        if (isClicked != other.isClicked) return false
        if (tag != other.tag) return false
        if (receivedTime != other.receivedTime) return false
        if (expiry != other.expiry) return false
        if (payload != other.payload) return false
        return true
    }

    /**
     * Folds the same seven fields as equals with the multiply-by-31 pattern, so equal entities
     * always share a hash code, as HashSet and HashMap require; a field added to equals must be
     * added here too.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + campaignId.hashCode()
        result = 31 * result + isClicked.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + receivedTime.hashCode()
        result = 31 * result + expiry.hashCode()
        result = 31 * result + payload.hashCode()
        return result
    }

    override fun toString(): String {
    return "InboxEntity" +
            "(id=$id, campaignId=$campaignId, isClicked=$isClicked, tag=$tag, " +
            "receivedTime=$receivedTime, expiry=$expiry, payload=$payload)"
    }

}
