/*
 * Injects either a ShopDirectoryActivity or a WebNavigationDialogFragment, chosen by kind, with
 * dependencies drawn from the component. For kind 0 the presenter is built around target while the
 * fields are set on the instance passed to inject.
 */
package app.injection

import app.tracking2.ShopGeoResolver
import app.wrappers.ProviderWrapper
import dagger.android.AndroidInjector
import it.subito.adinweb.impl.WebNavigationDialogFragment
import it.subito.shops.impl.directory.ShopDirectoryActivity
import it.subito.shops.impl.directory.ShopDirectoryPresenter

/**
 * Injects a [ShopDirectoryActivity] when [kind] is 0 and a [WebNavigationDialogFragment] for any other kind.
 */
internal class SwitchingMembersInjector(
  private val component: AppComponent,
  private val target: Any,
  val kind: Int
) : AndroidInjector<Any> {
  /**
   * Only 0 selects the activity path; any other value, such as 1 or -1, casts instance to
   * WebNavigationDialogFragment, and a mismatched instance throws ClassCastException.
   */
  override fun inject(instance: Any) {
    when (kind) {
      0 -> injectShopDirectoryActivity(instance as ShopDirectoryActivity)
      else -> injectWebNavigationDialogFragment(component, target, instance as WebNavigationDialogFragment)
    }
  }

  private fun injectShopDirectoryActivity(instance: ShopDirectoryActivity) {
    // The presenter receives target, not instance; target must also be a ShopDirectoryActivity or
    // the cast throws.
    instance.presenter = ShopDirectoryPresenter(
      target as ShopDirectoryActivity,
      AppComponent.createShopsDirectory(component),
      ShopGeoResolver(AppComponentImpl.neighborsRegionFactoryProvider(AppComponent.getSelf(component))),
      AppComponent.getPushTokenProvider(component).get(),
      AppComponent.getRecommenderTimeProvider(component).get(),
      AppComponent.rewardProvider(component).get()
    )
    instance.searchFormatter = AppComponent.provideLocationFormatter(component).get()
    // This field gets a wrapper around the provider rather than a value fetched with get() as the
    // other fields here do.
    instance.snackbarProxy = ProviderWrapper.wrap(AppComponent.getEventLoggerProvider(component))
  }
}
