/*
 * Declares a boolean toggle for the ad detail section, keyed through forFeature, with false as its
 * default value.
 */
package ad.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

/**
 * Unlike the generic toggles here, the remote provider comes first and the override provider
 * second, and both are passed on in that order.
 */
class NoQueryLabelSearchSuggestionsToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideToggleProvider: NoOpToggleProvider
) : BooleanToggle(
    remoteToggleProvider,
    overrideToggleProvider
) {
    private val noQueryLabelToggle = forFeature(this, "NO_QUERY_LABEL_SEARCH_SUGGESTIONS_TOGGLE")

    override val section = AppSection.AD_DETAIL

    override val toggle: ToggleKey get() = noQueryLabelToggle

    override fun defaultValue() = false
}
