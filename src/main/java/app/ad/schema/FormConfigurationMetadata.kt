/*
 * Carries disclaimer text lines for form configuration, empty by default.
 */
package app.ad.schema

data class FormConfigurationMetadata(
    val originalityDisclaimer: List<String> = emptyList(),
)
