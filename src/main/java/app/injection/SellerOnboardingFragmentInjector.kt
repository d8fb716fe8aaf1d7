/*
 * Sets the presenter and a custom-tabs launcher on a SellerOnboardingFragment. The constructor
 * only stores the component and fragment; every inject call builds a new TransactionsLinksToggle
 * and SellerOnboardingPresenter from component lookups and the integrationScope of the hosting
 * TrxActivity.
 */
package app.injection

import dagger.android.AndroidInjector
import app.preconditions.Preconditions2
import transactions.toggles.TransactionsLinksToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import app.tracking.event.Tracker2
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.onboardingsellerv2.SellerOnboardingFragment

@Suppress("ClassName", "unused")
class SellerOnboardingFragmentInjector(
    appComponent: AppComponent,
    sellerOnboardingFragment: SellerOnboardingFragment
) : AndroidInjector<Any> {
  private val component: AppComponent
  private val fragment: SellerOnboardingFragment
  init {
    this.component = appComponent
    this.fragment = sellerOnboardingFragment
  }

  override fun inject(target: Any?): Unit {
    val component = target as SellerOnboardingFragment
    val toggleProvider = TransactionsLinksToggle(NoOpToggleProvider,
        AppComponent.getRemoteToggleProvider(this@SellerOnboardingFragmentInjector.component).get())
    val tracker =
        AppComponent.getPushTokenProvider(this@SellerOnboardingFragmentInjector.component).get()
    // requireActivity throws while the fragment is not attached, and the cast throws unless the
    // host is a TrxActivity, so inject must run after attachment to a TrxActivity.
    val activity = fragment.requireActivity()
    val scope = (activity as TrxActivity).integrationScope
    Preconditions2.checkNotNullFromComponent(scope)

    // The presenter's view is the constructor fragment, while the assignment goes to the cast
    // target.
    component.presenter =
        transactions.onboarding.seller.SellerOnboardingPresenter(transactionsLinksToggle = toggleProvider,
            tracker = tracker, view = fragment, integrationScope = scope)
    component.tabsLauncher =
        AppComponent.getCustomTabsLauncher(this@SellerOnboardingFragmentInjector.component)
  }
}
