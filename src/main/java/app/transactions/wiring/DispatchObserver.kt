/*
 * Handles each value an observer receives according to the integer kind. For kind 0, the fragment
 * consumes a one-shot side effect: NavigateBack finishes the hosting activity, and OpenLandingPage
 * opens the effect's URL through the fragment's tabs launcher. Other kinds pass the one-shot
 * wrapper to a model's static handleIntent. The target must have the type its kind expects, or the
 * cast throws.
 */
package app.transactions.wiring

import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.selvora.impl.filtersactivity.SelvoRaModelImpl
import it.subito.night.impl.settings.NightSettingsModelImpl
import it.subito.transactions.impl.actions.addetailprotectionmodalv2.NewBrameLinFragment
import it.subito.transactions.impl.actions.addetailprotectionmodalv2.SideEffect
import it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailModelImpl

// Forwards observed values to one of several handlers, chosen by kind.
class DispatchObserver(val target: Any, val kind: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        // Every kind outside 0 to 2, negatives included, goes to SelvoRaModelImpl.
        when (kind) {
            0 -> {
                val effect: SideEffect = (value as OneShotValue<SideEffect>).consume()
                val fragment = target as NewBrameLinFragment
                if (effect == SideEffect.NavigateBack) {
                    // If the fragment has no activity, getActivity() returns null and nothing
                    // happens.
                    fragment.getActivity()?.finish()
                } else if (effect is SideEffect.OpenLandingPage) {
                    fragment.tabsLauncher.launch(fragment.requireContext(), effect.url)
                }
            }
            1 -> ServicePointDetailModelImpl.handleIntent(target as ServicePointDetailModelImpl, value as OneShotValue<*>)
            2 -> NightSettingsModelImpl.handleIntent(target as NightSettingsModelImpl, value as OneShotValue<*>)
            else -> SelvoRaModelImpl.handleIntent(target as SelvoRaModelImpl, value as OneShotValue<*>)
        }
    }

}
