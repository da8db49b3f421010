/*
 * Describes one purchase record as Gson maps it from JSON, including the raw created_at text and
 * the payment status, and makes it Parcelable so it can be passed between Android components. The
 * two parse methods turn the stored created_at string into a Date on demand rather than at load
 * time. Parceling writes and reads the ten fields in one fixed order, and equals and hashCode
 * cover all ten, so two items are equal only when every field matches.
 */
package app.transaction

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date

class TransactionItem(
    @SerializedName("amount") val amount: Int,
    @SerializedName("coupon_discount") val couponDiscount: Float,
    @SerializedName("course_amount") val courseAmount: Int,
    @SerializedName("course_title") val courseTitle: String,
    @SerializedName("created_at") private val createdAt: String,
    @SerializedName("invoice_pdf_url") val invoicePdfUrl: String?,
    @SerializedName("order_id") private var orderId: Int,
    @SerializedName("order_no") val orderNo: String,
    @SerializedName("payment_status") private val paymentStatus: String,
    @SerializedName("payment_status_id") val paymentStatusId: Int,
) : Parcelable {
    /**
     * Parses with the device's default locale and time zone; SimpleDateFormat.parse throws
     * ParseException when the text does not match the pattern, and the fallback to the current
     * time covers only a null result.
     */
    fun parseCreatedAt(): Date {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createdAt) ?: Date()
    }

    /**
     * @return created at date
     */
    fun parseCreatedAtShortYear(): Date {
        // With the two-letter year pattern, a year of exactly two digits is placed in a century
        // window around the current date, while a four-digit year is read literally, so both short
        // and full years in created_at parse.
        return SimpleDateFormat("yy-MM-dd HH:mm:ss").parse(createdAt) ?: Date()
    }

    /**
     * The order amount, discount, course amount, title, created text, invoice URL, order id, order
     * number, payment status, status id must match createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeFloat(couponDiscount)
        parcel.writeInt(courseAmount)
        parcel.writeString(courseTitle)
        parcel.writeString(createdAt)
        parcel.writeString(invoicePdfUrl)
        parcel.writeInt(orderId)
        parcel.writeString(orderNo)
        parcel.writeString(paymentStatus)
        parcel.writeInt(paymentStatusId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionItem) return false

        if (amount != other.amount) return false
        // Floats are compared with compareTo so NaN equals NaN and 0.0 differs from -0.0, which
        // agrees with the Float.hashCode used below.
        if (couponDiscount.compareTo(other.couponDiscount) != 0) return false
        if (courseAmount != other.courseAmount) return false
        if (courseTitle != other.courseTitle) return false
        if (createdAt != other.createdAt) return false
        if (invoicePdfUrl != other.invoicePdfUrl) return false
        if (orderId != other.orderId) return false
        if (orderNo != other.orderNo) return false
        if (paymentStatus != other.paymentStatus) return false
        if (paymentStatusId != other.paymentStatusId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + couponDiscount.hashCode()
        result = 31 * result + courseAmount.hashCode()
        result = 31 * result + courseTitle.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (invoicePdfUrl?.hashCode() ?: 0)
        result = 31 * result + orderId.hashCode()
        result = 31 * result + orderNo.hashCode()
        result = 31 * result + paymentStatus.hashCode()
        result = 31 * result + paymentStatusId.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("TransactionItem(")
            append("amount=")
            append(amount)
            append(", ")
            append("couponDiscount=")
            append(couponDiscount)
            append(", ")
            append("courseAmount=")
            append(courseAmount)
            append(", ")
            append("courseTitle=")
            append(courseTitle)
            append(", ")
            append("createdAt=")
            append(createdAt)
            append(", ")
            append("invoicePdfUrl=")
            append(invoicePdfUrl)
            append(", ")
            append("orderId=")
            append(orderId)
            append(", ")
            append("orderNo=")
            append(orderNo)
            append(", ")
            append("paymentStatus=")
            append(paymentStatus)
            append(", ")
            append("paymentStatusId=")
            append(paymentStatusId)
            append(")")
        }
    }

    companion object CREATOR : Parcelable.Creator<TransactionItem> {
        /**
         * The non-null assertions mean a parcel holding null for courseTitle, createdAt, orderNo
         * or paymentStatus throws NullPointerException; only invoicePdfUrl may be null.
         */
        override fun createFromParcel(parcel: Parcel): TransactionItem {
            return TransactionItem(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<TransactionItem?> {
            return arrayOfNulls(size)
        }
    }
}
