/*
 * Holds one nullable pattern string; nothing here compiles or applies it.
 */
package app.branotix

data class CampaignSettings(
    val versionNameRegex: String?
)
