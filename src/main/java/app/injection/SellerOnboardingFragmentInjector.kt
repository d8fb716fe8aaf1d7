package app.injection

import dagger.android.AndroidInjector
import app.preconditions.Preconditions2
import app.transactions.toggles.CombinedToggleProvider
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
    // The toggle provider and the tracker are fetched from the component on every inject call
    // rather than kept in the injector.
    val toggleProvider = CombinedToggleProvider(NoOpToggleProvider,
        this@SellerOnboardingFragmentInjector.component.remoteToggleProvider().get() as RemoteToggleProvider)
    val tracker =
        this@SellerOnboardingFragmentInjector.component.getPushTokenProvider().get() as Tracker2
    // Reads the activity from the fragment given to the constructor, not from the target.
    // requireActivity throws while that fragment is detached, and the cast fails if its host is
    // not a TrxActivity.
    val activity = fragment.requireActivity()
    val scope = (activity as TrxActivity).scope
    Preconditions2.checkNotNullFromComponent(scope)

    component.presenter =
        transactions.onboarding.seller.SellerOnboardingPresenter(toggleProvider = toggleProvider,
            tracker = tracker, view = fragment, scope = scope)
    component.uiHelper =
        this@SellerOnboardingFragmentInjector.component.getCmpConfig()
  }
}
