package app.ads.database

import androidx.room.TypeConverter
import app.logging.Logs
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal object ListingAdEntityTypeConverters {

    /**
     * Converts the stored JSON string to a [List<AdImageEntity>], falling back to older
     * formats when needed. A null or blank string gives an empty list.
     */
    @TypeConverter
    fun toImageList(rawImages: String?): List<AdImageEntity> =
        rawImages
            ?.takeUnless { it.isBlank() }
            ?.asListImageEntity()
            ?: emptyList()

    // Try to deserialize the string as a List<AdImageEntity>, if this fails, try to deserialize it
    // as a List<NullableAdImageEntity> and map these to List<AdImageEntity>, if that also fails, try
    // to deserialize it as a List<String> to create a List<AdImageEntity> from those URLs.
    // If none of those methods work, return an empty image list.
    private fun String.asListImageEntity(): List<AdImageEntity> {
        val result: Result<List<AdImageEntity>> = runCatching {
            // The default Json config rejects unknown keys and nulls in non-null fields, so such
            // data falls through to the next format.
            Json.decodeFromString<List<AdImageEntity>>(this)
        }.recoverCatching {
            // Only cdnBaseUrl survives; url and baseUrl are dropped, and a null cdnBaseUrl becomes
            // an empty string.
            Json.decodeFromString<List<NullableAdImageEntity>>(this)
                .map { image -> AdImageEntity(image.cdnBaseUrl.orEmpty()) }
        }.recoverCatching {
            Json.decodeFromString<List<String>>(this)
                .map { url -> AdImageEntity(url) }
        }
        // The logged exception comes from the last attempt, the List<String> decode. A row that
        // fits no format loads with no images instead of throwing.
        result.exceptionOrNull()?.let { Logs.logger.d(it) }
        return result.getOrElse { emptyList() }
    }

    // Version of AdImageEntity in which values can be null, needed to unmarshall cases in which some
    // fields are null.
    @Serializable
    private data class NullableAdImageEntity(
        val url: String? = null,
        val baseUrl: String? = null,
        val cdnBaseUrl: String? = null,
    )
}
