/*
 * Models an API error body parsed by Gson and flattens it into a Parcel by hand. ErrorResponse
 * writes its code, the error count, each ErrorInfo, then status and the two timing values. Each
 * ErrorInfo writes four strings and a presence flag before an optional ErrorDetail. Every CREATOR
 * reads fields back in exactly the write order, so both sides must change together.
 */
package it.subito.networking.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ErrorResponse(
        @SerializedName("code") val code: Int,
        @SerializedName("errors") val errors: List<ErrorInfo>,
        @SerializedName("status") val status: String,
        @SerializedName("backoff_time_ms") val backoffTime: Int,
        @SerializedName("timeout_ms") val timeout: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order is the contract with CREATOR.createFromParcel below; reordering or adding a
     * field on one side only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        // size followed by the items, without per-item null markers
        dest.writeInt(errors.size)
        for (error in errors) {
            error.writeToParcel(dest, flags)
        }
        dest.writeString(status)
        dest.writeInt(backoffTime)
        dest.writeInt(timeout)
    }

    /**
     * Null when the errors list is empty.
     */
    val firstError: ErrorInfo?
        get() = errors.firstOrNull()

    data class ErrorInfo(
            @SerializedName("info") val description: String?,
            @SerializedName("error_code") val errorCode: String,
            @SerializedName("reason") val reason: String?,
            @SerializedName("field_name") val fieldName: String?,
            @SerializedName("detail") val details: ErrorDetail?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
            dest.writeString(errorCode)
            dest.writeString(reason)
            dest.writeString(fieldName)
            // An int flag of 0 or 1 marks whether a detail follows, because the detail is written
            // inline rather than as a nullable parcelable.
            if (details == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                details.writeToParcel(dest, flags)
            }
        }

        data class ErrorDetail(@SerializedName("session_token") val sessionToken: String?) : Parcelable {

            /**
             * Lets Gson build the object through a no-argument constructor, leaving the token null
             * unless a value is parsed.
             */
            constructor() : this(null)

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(sessionToken)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ErrorDetail> {
                    override fun createFromParcel(source: Parcel): ErrorDetail {
                        return ErrorDetail(source.readString())
                    }

                    override fun newArray(size: Int): Array<ErrorDetail?> = arrayOfNulls(size)
                }
            }

        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ErrorInfo> {
                override fun createFromParcel(source: Parcel): ErrorInfo {
                    val description = source.readString()
                    val errorCode = source.readString()
                    val reason = source.readString()
                    val fieldName = source.readString()
                    // Reads the flag written by writeToParcel: 0 means no detail follows, and any
                    // other value means an ErrorDetail is read next.
                    val details =
                            if (source.readInt() == 0) null else ErrorDetail.CREATOR.createFromParcel(source)

                    // errorCode was written from a non-null property, so a matching write always
                    // yields a non-null string here.
                    return ErrorInfo(description, errorCode!!, reason, fieldName, details)
                }

                override fun newArray(size: Int): Array<ErrorInfo?> = arrayOfNulls(size)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorResponse> {
            override fun createFromParcel(source: Parcel): ErrorResponse {
                val code = source.readInt()
                // The count written first sizes the list and drives the loop; for example, a size
                // of 2 reads two ErrorInfo records, each with four strings, a flag and an optional
                // token, before status.
                val size = source.readInt()
                val errors = ArrayList<ErrorInfo>(size)
                repeat(size) {
                    errors.add(ErrorInfo.CREATOR.createFromParcel(source))
                }

                val status = source.readString()
                val backoffTime = source.readInt()
                val timeout = source.readInt()

                // status comes from a non-null property, so a matching write never leaves null
                // here.
                return ErrorResponse(code, errors, status!!, backoffTime, timeout)
            }

            override fun newArray(size: Int): Array<ErrorResponse?> = arrayOfNulls(size)
        }
    }

}
