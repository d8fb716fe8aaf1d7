/*
 * Pairs each trigger widget id with the field ids that depend on it.
 */
package app.ad.schema

enum class DependentFieldRule(val id: String, val dependentFields: Array<String>) {
    CLOTHING_TYPE( "clothing_type", arrayOf("fashion_brand"))
}
