/*
 * Holds two strings, attrs and customKey, as a schema object; @Keep keeps shrinking from removing
 * it.
 */
package it.subito.toggles.impl.houstomizely

import androidx.annotation.Keep
import com.oblera.shared.events.schema.objects.SchemaObjectWithType

@Keep
data class ExperimentCustomConversion(
    val attrs: String,
    val customKey: String
) : SchemaObjectWithType()
