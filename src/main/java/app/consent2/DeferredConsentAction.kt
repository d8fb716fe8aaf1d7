package app.consent2

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.TrackerEvent
import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException
import it.subito.adin.legacy.impl.activities.BaseActivity
import it.subito.cmp.impl.getEnabledPurposes
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.settings.changepassword.impl.ChangePasswordActivity
import it.subito.settings.changepassword.impl.ChangePasswordIntent
import it.subito.settings.tos.impl.TermsOfServiceFragment

/**
 * No-argument callback that runs one of several actions on [target], selected by [kind].
 */
class DeferredConsentAction(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * Each kind expects a matching target type. Any kind from 5 up falls through to the
     * TermsOfServiceFragment branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val didomi = target as Didomi
                // If Didomi is not ready, both sets are empty and the event carries no
                // preferences.
                val enabledPurposes = try {
                    getEnabledPurposes(didomi) to didomi.userStatus.purposes.global.disabled
                } catch (exc: DidomiNotReadyException) {
                    setOf<String>() to setOf<String>()
                }

                // Enabled purposes come first, marked "agree", followed by globally disabled ones
                // marked "disagree".
                val preferencesConsents = enabledPurposes.first.map { preference ->
                    Preference(preference, "agree")
                } + enabledPurposes.second.map { preference ->
                    Preference(preference, "disagree")
                }

                TrackerEvent(EventType.Click).apply {
                    this.`object` = GenericPreferencesObject(preferencesConsents)
                    schema = "http://schema.oblera.com/events/tracker-event.json/214.json"
                }
            }

            1 -> (target as coil.compose.f).h()

            2 -> BaseActivity.createLazyValue(target as BaseActivity)

            3 -> {
                (target as SyvoNexModelImpl).onViewIntent(SyvoNexViewIntent.PullToRefresh)
                Unit
            }

            4 -> {
                (target as ChangePasswordActivity).processIntent(ChangePasswordIntent.OpenPasswordSuggestion)
                Unit
            }

            else -> TermsOfServiceFragment.createLazyValue(target as TermsOfServiceFragment)
        }
    }
}
