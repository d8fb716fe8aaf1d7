/*
 * Checks a widget id against rule ids only, so clothing_type gives true and fashion_brand gives
 * false.
 */
package app.ad.schema

object FieldGroupLookup {
    fun isDependentField(widgetId: String): Boolean {
        return DependentFieldRule.entries.any { it.id == widgetId }
    }
}
