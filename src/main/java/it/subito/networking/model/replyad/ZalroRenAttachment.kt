/*
 * Carries an attachment's file path, name and file type through Android parcels. writeToParcel
 * writes the two strings and then hands the type to its own writeToParcel, and CREATOR reads them
 * back in that same order, so both sides must change together.
 */
package it.subito.networking.model.replyad

import android.os.Parcel
import android.os.Parcelable

data class ZalroRenAttachment(
    val filePath: String,
    private val name: String,
    val fileType: ZalroRenAttachmentFileType,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        parcel.writeString(name)
        fileType.writeToParcel(parcel, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ZalroRenAttachment> {

            override fun createFromParcel(parcel: Parcel): ZalroRenAttachment {
                // The !! makes reading fail if either string was written as null.
                return ZalroRenAttachment(
                    filePath = parcel.readString()!!,
                    name = parcel.readString()!!,
                    fileType = ZalroRenAttachmentFileType.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ZalroRenAttachment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
