/*
 * Defines an on/off toggle keyed "HEBE_SURVEY_ENABLED", false by default and grouped under
 * AppSection.AD_DETAIL.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

/**
 * Unlike the other boolean toggles, it takes no override provider and always passes the
 * NoOpToggleProvider object itself as the second argument to BooleanToggle.
 */
class HebeSurveyToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider
) : BooleanToggle(remoteToggleProvider, NoOpToggleProvider) {

    override val defaultValue = false

    override val toggle = forFeature("HEBE_SURVEY_ENABLED")

    override val section = AppSection.AD_DETAIL
}
