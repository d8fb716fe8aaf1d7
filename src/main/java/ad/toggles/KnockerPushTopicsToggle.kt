/*
 * Declares a string toggle for the ad detail section, keyed through forFeature, whose default
 * value is a fixed comma-separated list of push topic names.
 */
package ad.toggles

import feature.toggles.AppSection
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteConfigStringReader
import feature.toggles.StringToggle
import feature.toggles.forFeature

class KnockerPushTopicsToggle(
    stringToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteConfigStringReader
) : StringToggle(
    stringToggleProvider,
    remoteToggleProvider
) {
    /**
     * The two literals join into one string of eight names, separated by commas with no spaces.
     */
    private val topics: String = "broadcast,communication_center,syvoNex,marketing,savedSearches,favorites," +
            "favorites-ad-deleted,favorite-seller"

    private val topicsToggle = forFeature(this, "KNOCKER_PUSH_NOTIFICATIONS_TOPICS")

    override val section = AppSection.AD_DETAIL

    override fun defaultValue() = topics

    override val toggle get() = topicsToggle
}
