/*
 * Defers one of seven actions on a target object, picked by kind when invoked. Most branches cast
 * the target to one specific class and return a value taken from it. Kind 2 builds the common
 * component, injects it and registers the environment. Kind 3 runs an action and returns null. If
 * the target is not of the class its kind expects, the call throws ClassCastException at
 * invocation, not at construction.
 */
package app.providers5

import android.widget.ViewAnimator
import environment.EnvironmentRegistry
import feature.toggles.FeatureFlags
import injection.CommonComponent
import it.subito.Subito
import it.subito.adin.impl.renbeto.utils.ErrorResourcesDelegateImpl
import it.subito.adin.legacy.impl.activities.SolraNorNg
import it.subito.credits.impl.CreditsFragment
import it.subito.device.impl.DeviceInfoImpl
import it.subito.settings.billinginfo.impl.BillingInfoFragment
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationPresenter
import ad.toggles.InfoLinksToggle

// Produces one of several values for the given target, chosen by kind.
class ProviderSwitch(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Any kind outside 0 to 5 falls to the screen-width branch.
        return when (kind) {
            0 -> ErrorResourcesDelegateImpl.createResources(target as ErrorResourcesDelegateImpl)
            // The flag value must be InfoLinks, or the cast throws.
            1 -> FeatureFlags.getValue((target as CreditsFragment).infoLinksToggle) as InfoLinksToggle.InfoLinks
            2 -> {
                // Builds the common component, injects the application into it and registers the environment.
                val subito = target as Subito
                // The application is set on a fresh builder through this block before build runs.
                val block: CommonComponent.Builder.() -> Unit = { this.application(subito) }
                val builder = CommonComponent.Builder()
                block(builder)
                val commonComponent = builder.build()
                // Injection runs before subito.environment is read and registered.
                commonComponent.inject(subito)
                EnvironmentRegistry.register(subito.environment)
                commonComponent
            }
            // This kind is used only for its side effect and always yields null.
            3 -> {
                (target as SolraNorNg).handleAction()
                null
            }
            // A null view, as before the fragment's view exists, makes this cast throw.
            4 -> (target as BillingInfoFragment).view as ViewAnimator
            5 -> BuyerPurchaseCreationPresenter.getPriceRangeMax(target as BuyerPurchaseCreationPresenter)
            else -> DeviceInfoImpl.readScreenWidth(target as DeviceInfoImpl)
        }
    }
}
