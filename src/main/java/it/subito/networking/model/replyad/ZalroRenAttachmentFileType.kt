/*
 * Lists the two attachment formats and gives each a MIME type built from its constant name. A
 * value is parcelled as its name string, which CREATOR turns back into the constant with valueOf.
 */
package it.subito.networking.model.replyad

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

enum class ZalroRenAttachmentFileType : Parcelable {

    PDF,
    RTF;

    fun mimeType(): String {
        // PDF gives application/pdf, and the lowercasing uses the device's default locale.
        return "application/${name.lowercase(Locale.getDefault())}"
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ZalroRenAttachmentFileType> {

            override fun createFromParcel(parcel: Parcel): ZalroRenAttachmentFileType {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ZalroRenAttachmentFileType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
