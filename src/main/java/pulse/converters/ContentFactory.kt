/*
 * Builds a marketplace Content whose id is an sdrn built from idType and idDefinition, and whose
 * atType is the target class's simple name.
 */
package pulse.converters

import com.oblera.shared.events.schema.objects.Content
import com.oblera.shared.events.schema.objects.SchemaObjectWithType
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType

fun buildContent(
    targetType: Class<out SchemaObjectWithType>,
    idType: String,
    idDefinition: String,
    name: String,
): Content =
    Content("marketplace", idDefinition, name).apply {
        id = SchemaObjectWithoutType.buildSdrnId("marketplace", idType, idDefinition)
        atType = targetType.simpleName
    }
