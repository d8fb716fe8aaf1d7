package it.subito.legacy.ad

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A class that models an image and the several formats and sizes it's provided in.
 */
@Parcelize data class Image(
    @SerializedName(value = "cdn_base_url") val cdnBaseUrl: String?,
    @SerializedName(value = "base_url") val baseUrl: String?,
    @SerializedName(value = "scale") val scales: List<Scale>
) : Parcelable {

    /**
     * Returns the [ScaleType] image for the provided [size], if any.
     *
     * @see ScaleType
     */
    fun getScale(size: ScaleType): Scale? = scales.firstOrNull { size == it.size }

    /**
     * A pair size, string that represents the type of image and its URI.
     */
    @Parcelize data class Scale(
        @SerializedName(value = "size") val size: ScaleType?,
        @SerializedName(value = "secureuri") val uri: String
    ) : Parcelable

    /**
     * An enum which picks the scale dimension of the image, following which the image will be scaled.
     */
    @Parcelize
    enum class ScaleType : Parcelable {
        /**
         * Gson maps a "size" string with no matching constant to null, so such scales stay in the
         * list but getScale never returns them. With duplicate sizes, getScale returns the first.
         */
        @SerializedName(value = "big") BIG
    }
}
