/*
 * Carries a PDF item's identifiers and optional file path across Android Parcel boundaries. A
 * Parcel is read back in sequence with no field names, so writeToParcel and createFromParcel must
 * keep the same field order; swapping two ints on only one side silently swaps their values.
 */
package app.download5

import android.os.Parcel
import android.os.Parcelable
import downloads.ContentType

data class PDFDetailDTO(
    val id: Int,
    val subContentType: Int,
    val elementContentType: ContentType,
    val videoId: Int,
    val courseId: Int,
    val languageId: Int,
    val subParentId: Int,
    val filePath: String?,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(subContentType)
        // Written as a nested Parcelable and read back with this class's class loader; the !! on
        // read throws NullPointerException if it comes back null.
        out.writeParcelable(elementContentType, flags)
        out.writeInt(videoId)
        out.writeInt(courseId)
        out.writeInt(languageId)
        out.writeInt(subParentId)
        // filePath may be null; writeString and readString carry null through the round trip.
        out.writeString(filePath)
    }

    /**
     * 0 marks that no file descriptors are included in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PDFDetailDTO> {
        override fun createFromParcel(parcel: Parcel): PDFDetailDTO {
            return PDFDetailDTO(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(PDFDetailDTO::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PDFDetailDTO?> {
            return arrayOfNulls(size)
        }
    }
}
