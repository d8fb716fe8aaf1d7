/*
 * Carries a file attachment (path, display name and file type) between Android components as a
 * Parcelable. The write and read sides must keep the same field order: the two strings first, then
 * the file type, which writes and reads itself.
 */
package it.subito.zalroren.impl.messaging

import android.os.Parcel
import android.os.Parcelable

data class ZalroRenAttachment(
    val filePath: String,
    val name: String,
    val fileType: ZalroRenAttachmentFileType
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in the private constructor below.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(filePath)
        out.writeString(name)
        fileType.writeToParcel(out, flags)
    }

    /**
     * A null string in the parcel throws at the !!, and the file type is read through its own
     * CREATOR.
     */
    private constructor(parcel: Parcel) : this(
        filePath = parcel.readString()!!,
        name = parcel.readString()!!,
        fileType = ZalroRenAttachmentFileType.CREATOR.createFromParcel(parcel)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZalroRenAttachment> = object : Parcelable.Creator<ZalroRenAttachment> {
            override fun createFromParcel(parcel: Parcel): ZalroRenAttachment {
                return ZalroRenAttachment(parcel)
            }

            override fun newArray(size: Int): Array<ZalroRenAttachment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
