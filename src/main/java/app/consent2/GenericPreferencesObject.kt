/*
 * Schema object that carries the saved consent preferences. Gson serializes the list under the key
 * preferences, alongside fixed identifiers passed to SchemaObjectWithId.
 */
package app.consent2

import com.google.gson.annotations.SerializedName
import com.oblera.shared.events.schema.objects.SchemaObjectWithId

data class GenericPreferencesObject(
    @SerializedName("preferences")
    private val preferences: List<Preference>
) : SchemaObjectWithId(
    "exampleapp",
    "genericpreferences",
    "preferences_save"
) {
    override fun toString(): String = "GenericPreferences(preferences=$preferences)"
}
