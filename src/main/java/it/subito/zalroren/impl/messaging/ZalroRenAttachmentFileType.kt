/*
 * Lists the attachment file types and turns each into a MIME type. A type is parcelled by its
 * constant name and rebuilt by looking that name up.
 */
package it.subito.zalroren.impl.messaging

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

enum class ZalroRenAttachmentFileType : Parcelable {
    PDF,
    RTF;

    fun mimeType(): String {
        // For example, PDF gives "application/pdf".
        return "application/" + name.lowercase(Locale.getDefault())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZalroRenAttachmentFileType> = object : Parcelable.Creator<ZalroRenAttachmentFileType> {
            override fun createFromParcel(parcel: Parcel): ZalroRenAttachmentFileType {
                // A name that matches no constant makes enumValueOf throw, so renaming a constant
                // breaks parcels written with the old name.
                return enumValueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ZalroRenAttachmentFileType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
