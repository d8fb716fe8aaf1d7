package ad.toggles

import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

/**
 * Turns on the technical Pulse events (consent, deep links, push, consistency checks). Off unless
 * the remote value turns it on.
 */
class TechEventsEnabledToggle(
    remoteToggleProvider: BooleanRemoteToggleProvider,
    overrideToggleProvider: NoOpToggleProvider
) : BooleanToggle(remoteToggleProvider, overrideToggleProvider) {

    override val toggle = forFeature("TECH_EVENTS_ENABLED")

    override val defaultValue = false
}
