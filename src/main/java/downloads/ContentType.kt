/*
 * Defines a closed set of downloadable content kinds. Each kind is a singleton object that carries
 * a numeric id, a display name, and the folder, prefix and extension used to name its files on
 * disk. fromId turns a stored id back into one of these objects. resolveFilePath builds a file
 * path under a root directory and creates the kind's folder first. Every kind is Parcelable in the
 * same way: it writes the int 1, and on reading it consumes that int and returns the same
 * singleton, so identity comparisons still hold after a Parcel round trip.
 */
package downloads

import android.os.Parcel
import android.os.Parcelable
import java.io.File

sealed class ContentType : Parcelable {
    /**
     * Numeric id that fromId maps back to the object; toString prints it next to displayName.
     */
    abstract val id: Int
    abstract val displayName: String
    /**
     * Every kind overrides all three naming parts; an empty value simply drops that part from the
     * path built by resolveFilePath.
     */
    open val filePrefix: String = ""
    open val folderName: String = ""
    open val fileExtension: String = ""

    /**
     * Builds the absolute path for the file with the given index by putting the kind's folder
     * under rootDir and appending filePrefix, the index and fileExtension; only the parent folder
     * is created here, never the file.
     */
    fun resolveFilePath(rootDir: File, index: Int): String {
        val folder = File(rootDir, folderName)
        // mkdirs also creates any missing parents, so rootDir itself does not have to exist before
        // the first call.
        if (!folder.exists())
            folder.mkdirs()
        // For example, VideoType with index 7 gives rootDir's absolute path, then the video
        // folder, then its filePrefix followed by 7.mp4; for QuizType the name ends at the index
        // because its extension is empty.
        return folder.absolutePath + File.separator + filePrefix + index + fileExtension
    }

    /**
     * Final, so no kind can change this format; VideoType prints (id=3, name=Video).
     */
    final override fun toString() = "(id=$id, name=$displayName)"

    companion object ContentTypeFactory {
        /**
         * Maps a stored id back to its singleton. Id 1 has no branch of its own, so it falls to
         * the else branch and yields PdfType, as does every unknown id such as 0 or 7. The ids are
         * not contiguous and jump from 9 to 26.
         */
        fun fromId(id: Int): ContentType {
            return when (id) {
                -1 -> AllType
                2 -> AudioType
                3 -> VideoType
                4 -> QuizType
                5 -> FolderType
                6 -> SubFolderType
                9 -> TestSeriesType
                26 -> CruxType
                27 -> PptType
                28 -> HandoutType
                29 -> UpdateType
                else -> PdfType
            }
        }
    }

    //ContentTypes
    object AllType : ContentType() {
        /**
         * AllType uses -1 and empty naming parts, so resolveFilePath gives it a file name made of
         * the index alone, with no prefix or extension.
         */
        override val id: Int = -1
        override val displayName: String = "All"
        override val filePrefix: String = ""
        override val folderName: String = ""
        override val fileExtension = ""
        override fun describeContents(): Int = 0

        /**
         * Only the int 1 is written; no field needs storing because every value of the object is a
         * constant.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        /**
         * JvmField exposes CREATOR as a static field on the object's class, which is where
         * Android's Parcelable machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AllType> = object : Parcelable.Creator<AllType> {
            // Reads the int written by writeToParcel so the parcel position stays in step, then
            // returns the existing singleton instead of building a new instance.
            override fun createFromParcel(parcel: Parcel): AllType {
                parcel.readInt()
                return AllType
            }

            // The array starts filled with nulls, as the Parcelable.Creator contract allows.
            override fun newArray(size: Int): Array<AllType?> = arrayOfNulls(size)
        }
    }

    object PdfType : ContentType() {
        /**
         * Id 1 is also the result of fromId for any id it does not match.
         */
        override val id: Int = 1
        override val displayName: String = "PDF"
        override val filePrefix = "Acme_Edu_PDF_"
        override val folderName: String = "pdf"
        override val fileExtension = ".pdf"


        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PdfType> = object : Parcelable.Creator<PdfType> {
            override fun createFromParcel(parcel: Parcel): PdfType {
                parcel.readInt()
                return PdfType
            }

            override fun newArray(size: Int): Array<PdfType?> = arrayOfNulls(size)
        }
    }

    object AudioType : ContentType() {
        override val id: Int = 2
        override val displayName: String = "Audio"
        override val filePrefix = "Acme_Edu_Audio_"
        override val folderName: String = "audio"
        override fun describeContents(): Int = 0
        /**
         * Audio files are saved with the .aac extension.
         */
        override val fileExtension = ".aac"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AudioType> = object : Parcelable.Creator<AudioType> {
            override fun createFromParcel(parcel: Parcel): AudioType {
                parcel.readInt()
                return AudioType
            }

            override fun newArray(size: Int): Array<AudioType?> = arrayOfNulls(size)
        }
    }

    object VideoType : ContentType() {
        override val id: Int = 3
        override val displayName: String = "Video"
        override val filePrefix = "Acme_Edu_Video_"
        override val fileExtension = ".mp4"
        override val folderName: String = "video"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VideoType> = object : Parcelable.Creator<VideoType> {
            override fun createFromParcel(parcel: Parcel): VideoType {
                parcel.readInt()
                return VideoType
            }

            override fun newArray(size: Int): Array<VideoType?> = arrayOfNulls(size)
        }
    }

    object QuizType : ContentType() {
        override val id: Int = 4
        override val displayName: String = "Quiz"
        override val filePrefix = "Acme_Edu_Quiz_"
        /**
         * With an empty extension, quiz files are named by prefix and index only; FolderType,
         * SubFolderType and TestSeriesType below do the same.
         */
        override val fileExtension = ""
        override val folderName: String = "quiz"
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<QuizType> = object : Parcelable.Creator<QuizType> {
            override fun createFromParcel(parcel: Parcel): QuizType {
                parcel.readInt()
                return QuizType
            }

            override fun newArray(size: Int): Array<QuizType?> = arrayOfNulls(size)
        }
    }

    object FolderType : ContentType() {
        override val id: Int = 5
        override val displayName: String = "Folder"
        override val filePrefix = "Acme_Edu_Folder_"
        override val fileExtension = ""
        override val folderName: String = "folder"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FolderType> = object : Parcelable.Creator<FolderType> {
            override fun createFromParcel(parcel: Parcel): FolderType {
                parcel.readInt()
                return FolderType
            }

            override fun newArray(size: Int): Array<FolderType?> = arrayOfNulls(size)
        }
    }

    object SubFolderType : ContentType() {
        override val id: Int = 6
        override val displayName: String = "SubFolder"
        override val filePrefix = "Acme_Edu_Sub_Folder_"
        override val fileExtension = ""
        override val folderName: String = "sub_folder"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SubFolderType> = object : Parcelable.Creator<SubFolderType> {
            override fun createFromParcel(parcel: Parcel): SubFolderType {
                parcel.readInt()
                return SubFolderType
            }

            override fun newArray(size: Int): Array<SubFolderType?> = arrayOfNulls(size)
        }
    }

    object TestSeriesType : ContentType() {
        override val id: Int = 9
        override val displayName: String = "Test Series"
        override val filePrefix = "Acme_Edu_Test_Series_"
        override val fileExtension = ""
        override val folderName: String = "test_series"
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TestSeriesType> =
            object : Parcelable.Creator<TestSeriesType> {
                override fun createFromParcel(parcel: Parcel): TestSeriesType {
                    parcel.readInt()
                    return TestSeriesType
                }

                override fun newArray(size: Int): Array<TestSeriesType?> = arrayOfNulls(size)
            }
    }

    object CruxType : ContentType() {
        override val id: Int = 26
        override val displayName: String = "Crux"
        override val filePrefix = "Acme_Edu_Crux_"
        /**
         * The crux, PPT, handout and update kinds all reuse the .pdf extension, each in its own
         * folder, so their files differ only by folder and prefix.
         */
        override val fileExtension = ".pdf"
        override val folderName: String = "crux"
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CruxType> = object : Parcelable.Creator<CruxType> {
            override fun createFromParcel(parcel: Parcel): CruxType {
                parcel.readInt()
                return CruxType
            }

            override fun newArray(size: Int): Array<CruxType?> = arrayOfNulls(size)
        }
    }

    object PptType : ContentType() {
        override val id: Int = 27
        override val displayName: String = "PPT"
        override val filePrefix = "Acme_Edu_PPT_"
        override val fileExtension = ".pdf"
        override val folderName: String = "ppt"
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PptType> = object : Parcelable.Creator<PptType> {
            override fun createFromParcel(parcel: Parcel): PptType {
                parcel.readInt()
                return PptType
            }

            override fun newArray(size: Int): Array<PptType?> = arrayOfNulls(size)
        }
    }

    object HandoutType : ContentType() {
        override val id: Int = 28
        override val displayName: String = "Handouts"
        override val filePrefix = "Acme_Edu_Handout_"
        override val fileExtension = ".pdf"
        override val folderName: String = "handout"
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<HandoutType> = object : Parcelable.Creator<HandoutType> {
            override fun createFromParcel(parcel: Parcel): HandoutType {
                parcel.readInt()
                return HandoutType
            }

            override fun newArray(size: Int): Array<HandoutType?> = arrayOfNulls(size)
        }
    }

    /**
     * UpdateType is the last kind fromId knows. A new kind needs its own object here with a
     * CREATOR and a matching branch in fromId; without that branch, its id resolves to PdfType.
     */
    object UpdateType : ContentType() {
        override val id: Int = 29
        override val displayName: String = "Updates"
        override val filePrefix = "Acme_Edu_Update_"
        override val fileExtension = ".pdf"
        override val folderName: String = "update"
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UpdateType> = object : Parcelable.Creator<UpdateType> {
            override fun createFromParcel(parcel: Parcel): UpdateType {
                parcel.readInt()
                return UpdateType
            }

            override fun newArray(size: Int): Array<UpdateType?> = arrayOfNulls(size)
        }
    }

}
