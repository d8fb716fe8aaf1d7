/*
 * Reports taps on the Didomi consent preferences screen to the app tracker. Didomi calls each
 * override when the user agrees to all, disagrees to all, saves choices or views vendors. Each
 * override first runs the SDK's own handling through super. It then tracks one business event.
 * When the tech-events toggle is on, it also tracks a matching Didomi tech event. The class keeps
 * no state of its own apart from the injected tracker, Didomi instance and toggle.
 */
package app.consent2

import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent
import app.tracking.event.Tracker2
import ad.toggles.TechEventsEnabledToggle
import feature.toggles.FeatureFlags

class ConsentEventListener(
    private val tracker: Tracker2,
    private val didomi: Didomi,
    private val techEventsEnabledToggle: TechEventsEnabledToggle
) : EventListener() {

    override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
        super.preferencesClickAgreeToAll(event)
        tracker.track(
            PreferencesAgreeAllEvent()
        )

        // The toggle is read on every click rather than once at construction, so the extra tech
        // event follows the toggle's current value. The business event above is tracked either
        // way.
        if (FeatureFlags.getValue(techEventsEnabledToggle)) {
            tracker.track(DidomiPreferencesAgreeToAll.instance)
        }
    }

    override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
        super.preferencesClickDisagreeToAll(event)
        tracker.track(
            LaunchScreenEvent()
        )

        if (FeatureFlags.getValue(techEventsEnabledToggle)) {
            tracker.track(DidomiPreferencesDisagreeToAll.instance)
        }
    }

    override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
        super.preferencesClickSaveChoices(event)
        // ConsentPreferencesEvent reads the consent sets from didomi only when its getEvent is
        // first called, not when it is constructed here.
        tracker.track(
            ConsentPreferencesEvent(
                didomi
            )
        )

        if (FeatureFlags.getValue(techEventsEnabledToggle)) {
            tracker.track(DidomiPreferencesSaveChoices.instance)
        }
    }

    override fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent) {
        super.preferencesClickViewVendors(event)
        tracker.track(
            NoticeScreenEvent()
        )

        if (FeatureFlags.getValue(techEventsEnabledToggle)) {
            tracker.track(DidomiPreferencesViewVendors.instance)
        }
    }

}
