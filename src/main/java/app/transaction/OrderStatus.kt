/*
 * Holds one order status as Gson reads it from JSON fields named order_status*, and lets it cross
 * Android component boundaries as a Parcelable. writeToParcel and the CREATOR companion must write
 * and read the six fields in the same order and with the same types, otherwise values land in the
 * wrong properties. equals, hashCode and toString compare, hash and print all six fields by value.
 */
package app.transaction

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OrderStatus(
    @SerializedName("order_status") val status: String?,
    @SerializedName("order_status_id")
    val statusId: Int,
    @SerializedName("order_status_color")
    val statusColor: Int,
    @SerializedName("order_status_image")
    val statusImage: String?,
    @SerializedName("order_status_icon")
    val statusIcon: String?,
    @SerializedName("order_status_message")
    val statusMessage: String?,
) : Parcelable {
    /**
     * The order here is status, id, color, image, icon, message; createFromParcel reads strings
     * and ints back in exactly this sequence, and null strings survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(statusId)
        parcel.writeInt(statusColor)
        parcel.writeString(statusImage)
        parcel.writeString(statusIcon)
        parcel.writeString(statusMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderStatus) return false
        if (status != other.status) return false
        if (statusId != other.statusId) return false
        if (statusColor != other.statusColor) return false
        if (statusImage != other.statusImage) return false
        if (statusIcon != other.statusIcon) return false
        if (statusMessage != other.statusMessage) return false
        return true
    }

    /**
     * Combines the fields with the usual 31-multiplier scheme, using 0 for null strings, so
     * objects equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + statusId
        result = 31 * result + statusColor
        result = 31 * result + (statusImage?.hashCode() ?: 0)
        result = 31 * result + (statusIcon?.hashCode() ?: 0)
        result = 31 * result + (statusMessage?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints with the label OrderStatusData and the key statusMsg for the message field.
     */
    override fun toString(): String {
        return buildString {
            append("OrderStatusData(")
            append("status=")
            append(status)
            append(", ")
            append("statusId=")
            append(statusId)
            append(", ")
            append("statusColor=")
            append(statusColor)
            append(", ")
            append("statusImage=")
            append(statusImage)
            append(", ")
            append("statusIcon=")
            append(statusIcon)
            append(", ")
            append("statusMsg=")
            append(statusMessage)
            append(")")
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's Parcel
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<OrderStatus> {
        override fun createFromParcel(parcel: Parcel): OrderStatus {
            return OrderStatus(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<OrderStatus?> {
            return arrayOfNulls(size)
        }
    }
}
