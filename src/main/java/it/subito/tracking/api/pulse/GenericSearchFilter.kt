/*
 * Search filter attached to tracking events and serialized by Gson, carrying a label, plain string
 * values and postal addresses. Every field defaults to empty, and @Keep keeps the class from being
 * stripped by shrinking.
 */
package it.subito.tracking.api.pulse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.oblera.shared.events.schema.objects.PostalAddress
import com.oblera.shared.events.schema.objects.SchemaObjectWithType

@Keep
class GenericSearchFilter(
        @SerializedName("label") val label: String = "",
        @SerializedName("values") val values: List<String> = listOf(),
        @SerializedName("locations") val location: List<PostalAddress> = listOf(),
) : SchemaObjectWithType()
