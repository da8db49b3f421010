/*
 * Holds a course checkout response that Gson fills from JSON by the serialized names, plus three
 * mutable optional prices that have no serialized name. Getters derive a discount percentage, the
 * flags for whether an addon of course type 5 is included, and the final prices. These final
 * prices prefer the optional prices only when addonStatus is 1. The class passes between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must read and write
 * every field in the same order, with the same presence flags.
 */
package com.caldanix.android.models.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlin.math.round

@Keep
data class CoursePurchase(
    @SerializedName("order_initiate_id") val orderInitiateId: Int,
    @SerializedName("course_title") val courseTitle: String,
    @SerializedName("address_status") val addressStatus: Int,
    @SerializedName("course_type_id") val courseTypeId: Int,
    @SerializedName("package_name") val packageName: String?,
    @SerializedName("coupon_code") val couponCode: String?,
    @SerializedName("initial_price") val initialPrice: Long,
    @SerializedName("base_price") val basePrice: Long,
    @SerializedName("discount") val discount: Long,
    @SerializedName("coupon_discount") val couponDiscount: Int,
    @SerializedName("selling_price") val sellingPrice: Long,
    @SerializedName("payment_type") val activePG: ActivePG,
    @SerializedName("payment_options") val paymentOptions: List<PO>,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("addon_status") val addonStatus: Int,
    @SerializedName("addon_first_key") val addonFirstKey: Long,
    @SerializedName("addon_second_key") val addonSecondKey: Long,
    @SerializedName("addon_title") val addOnTitle: String?,
    @SerializedName("addon_first_message") val addonFirstMessage: String?,
    @SerializedName("addon_second_message") val addonSecondMessage: String?,
    @SerializedName("validity") val validity: Int,
    @SerializedName("addons") val addons: MutableList<AddOns>?,
    @SerializedName("book_languages") val languages: ArrayList<Language>?,
    var alsalorSellingPrice: Long?,
    var alsalorInitialPrice: Long?,
    var alsalorDiscount: Long?
) : Parcelable {


    // Rounds to the nearest whole percent of basePrice. For example, base 1000 and selling 667
    // give 333 * 100 / 1000 = 33.3, which becomes 33. Float math keeps the fraction until round.
    val discountPercent: Int
        get() {
            val difference: Float = (basePrice - sellingPrice).toFloat()
            val difInPercent = difference * 100 / basePrice
            return round(difInPercent).toInt()
        }

    // Always false when the course itself has type 5. Otherwise true only if some addon of type 5
    // has included == 1. A null addons list gives false.
    val showAddress: Boolean
        get() {
            return if (courseTypeId == 5) false
            else {
                addons?.filter { it.courseTypeId == 5 }?.any { it.included == 1 } ?: false
            }
        }

    // Uses the same addon test as showAddress but skips the check on the course's own type.
    val bookAddonSelected: Boolean
        get() {
            return addons?.filter { it.courseTypeId == 5 }?.any { it.included == 1 } ?: false
        }

    // Uses alsalorSellingPrice only when addonStatus is 1 and it is set. In every other case,
    // including addonStatus 1 with a null value, it falls back to sellingPrice.
    val finalSellingPrice
        get() = if (addonStatus == 1 && alsalorSellingPrice != null) {
            alsalorSellingPrice!!
        } else {
            sellingPrice
        }

    // The fallback is basePrice, not initialPrice.
    val finalInitialPrice
        get() = if (addonStatus == 1 && alsalorInitialPrice != null) {
            alsalorInitialPrice!!
        } else {
            basePrice
        }

    // Without a usable alsalorDiscount, the discount is computed. For example, base 1000 and
    // selling 750 give 250.
    val finalDiscount
        get() = if (addonStatus == 1 && alsalorDiscount != null) {
            alsalorDiscount!!
        } else {
            (basePrice - sellingPrice)
        }


    // Reads fields in exactly the order writeToParcel writes them. The !! on courseTitle throws if
    // a null string was written.
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        ActivePG.CREATOR.createFromParcel(parcel),
        kotlin.run {
            // paymentOptions is stored as a count followed by that many items, written without
            // type information.
            val size = parcel.readInt()
            val result: ArrayList<PO> = ArrayList(size)
            for (i in 0 until size) {
                result.add(PO.CREATOR.createFromParcel(parcel))
            }
            result
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        kotlin.run {
            // A 0 flag means the list was null. Otherwise a count and the items follow.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val result: ArrayList<AddOns> = ArrayList(size)
                for (i in 0 until size) {
                    result.add(AddOns.CREATOR.createFromParcel(parcel))
                }
                result
            } else null
        },
        kotlin.run {
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val result: ArrayList<Language> = ArrayList(size)
                for (i in 0 until size) {
                    result.add(parcel.readParcelable(Language::class.java.classLoader)!!)
                }
                result
            } else null
        },
        kotlin.run {
            // Each optional price is a presence flag followed by the long only when the flag is 1.
            if (parcel.readInt() == 0) null else parcel.readLong()
        },
        kotlin.run {
            if (parcel.readInt() == 0) null else parcel.readLong()
        },
        kotlin.run {
            if (parcel.readInt() == 0) null else parcel.readLong()
        }
    )

    // Changing the order of any write here requires the same change in the Parcel constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orderInitiateId)
        parcel.writeString(courseTitle)
        parcel.writeInt(addressStatus)
        parcel.writeInt(courseTypeId)
        parcel.writeString(packageName)
        parcel.writeString(couponCode)
        parcel.writeLong(initialPrice)
        parcel.writeLong(basePrice)
        parcel.writeLong(discount)
        parcel.writeInt(couponDiscount)
        parcel.writeLong(sellingPrice)
        // Written inline, so the reader must call ActivePG.CREATOR directly.
        activePG.writeToParcel(parcel, flags)
        parcel.writeInt(paymentOptions.size)
        paymentOptions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(thumbnail)
        parcel.writeInt(addonStatus)
        parcel.writeLong(addonFirstKey)
        parcel.writeLong(addonSecondKey)
        parcel.writeString(addOnTitle)
        parcel.writeString(addonFirstMessage)
        parcel.writeString(addonSecondMessage)
        parcel.writeInt(validity)
        // The 0/1 flag keeps a null list distinct from an empty one.
        if (addons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(addons.size)
            addons.forEach { it.writeToParcel(parcel, flags) }
        }
        if (languages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(languages.size)
            // writeParcelable records the class name, which is why the reader passes Language's
            // class loader.
            languages.forEach { parcel.writeParcelable(it, flags) }
        }
        // The !! cannot fail here because the null case is handled above.
        if (alsalorSellingPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(alsalorSellingPrice!!)
        }
        if (alsalorInitialPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(alsalorInitialPrice!!)
        }
        if (alsalorDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(alsalorDiscount!!)
        }
    }

    // 0 marks that no file descriptors are contained.
    override fun describeContents(): Int {
        return 0
    }

    // Builds instances through the private Parcel constructor, and builds empty arrays for bulk
    // reads.
    class Creator : Parcelable.Creator<CoursePurchase> {
        override fun createFromParcel(parcel: Parcel): CoursePurchase {
            return CoursePurchase(parcel)
        }

        override fun newArray(size: Int): Array<CoursePurchase?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoursePurchase> = Creator()
    }
}
