/*
 * A consent preference sent as a schema object, with fixed namespace and type strings and the
 * purpose id as its identity. Equality and hashing use both purposeId and value.
 */
package app.consent2

import com.google.gson.annotations.SerializedName
import com.oblera.shared.events.schema.objects.SchemaObjectWithId

/**
 * purposeId is marked transient, which Gson skips by default, so only value is serialized, under
 * the name "value".
 */
class Preference2(
    @Transient
    private val purposeId: String,
    @SerializedName("value")
    private val value: String
) : SchemaObjectWithId("subito", "preference", purposeId){

    override fun equals(other: Any?) = when {
        this === other -> true
        other is Preference2 -> purposeId == other.purposeId && value == other.value
        else -> false
    }

    /**
     * Combines the same two fields that equals compares, so equal instances always hash alike.
     */
    override fun hashCode() = 31 * purposeId.hashCode() + value.hashCode()

    override fun toString() = "Preference(purposeId=$purposeId, value=$value)"
}
