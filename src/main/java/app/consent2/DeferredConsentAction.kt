/*
 * Wraps a target and a numeric kind in a no-argument function, so the chosen action runs only when
 * the function is invoked. Each kind casts target to the type it expects, so a mismatched pair
 * fails with ClassCastException at invoke time.
 */
package app.consent2

import io.didomi.sdk.Didomi
import it.subito.adin.legacy.impl.activities.BaseActivity
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.settings.changepassword.impl.ChangePasswordActivity
import it.subito.settings.changepassword.impl.ChangePasswordIntent
import it.subito.settings.tos.impl.TermsOfServiceFragment

/**
 * No-argument callback that runs one of several actions on [target], selected by [kind].
 */
class DeferredConsentAction(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Kinds 3 and 4 return Unit, and every other kind returns its call's result. Any kind
        // above 4, or a negative one, falls to the terms-of-service branch.
        return when (kind) {
            0 -> ConsentPreferencesEvent.createEvent(target as Didomi)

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
