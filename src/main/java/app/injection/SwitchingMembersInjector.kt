package app.injection

import android.os.Build
import app.actions.WebNavigationPresenter
import app.preconditions.Preconditions2
import app.tracking2.ShopGeoResolver
import app.wrappers.ProviderWrapper
import dagger.android.AndroidInjector
import it.subito.adinweb.impl.WebNavigationDialogFragment
import it.subito.shops.impl.directory.ShopDirectoryActivity
import it.subito.shops.impl.directory.ShopDirectoryPresenter
import webview.callback.CallbackUrlMatcher
import webview.callback.StoragePermissionChecker
import webview.callback.UrlIdentifierMatcher

/**
 * Injects a [ShopDirectoryActivity] when [kind] is 0 and a [WebNavigationDialogFragment] for any other kind.
 */
internal class SwitchingMembersInjector(
  private val component: AppComponent,
  private val target: Any,
  val kind: Int
) : AndroidInjector<Any> {
  override fun inject(instance: Any) {
    when (kind) {
      // Each branch casts, so a kind that does not match the real instance type fails with
      // ClassCastException.
      0 -> injectShopDirectoryActivity(instance as ShopDirectoryActivity)
      else -> injectWebNavigationDialogFragment(instance as WebNavigationDialogFragment)
    }
  }

  /**
   * Dependencies are read from target while the presenter is stored on instance. lazyTitle and
   * callbackParams are checked before anything is built, so a missing one stops injection with no
   * presenter assigned.
   */
  private fun injectWebNavigationDialogFragment(instance: WebNavigationDialogFragment) {
    val permissionChecker = StoragePermissionChecker(AppComponent.getAppContext(component), Build.VERSION.SDK_INT)
    val fragment = target as WebNavigationDialogFragment
    val lazyTitle = fragment.lazyTitle
    Preconditions2.checkNotNull(lazyTitle)
    val callbackParams = fragment.callbackParams
    Preconditions2.checkNotNull(callbackParams)
    // A null flowCompletionIdentifier reaches the matcher as an empty string.
    instance.presenter = WebNavigationPresenter(
      permissionChecker,
      lazyTitle,
      CallbackUrlMatcher(callbackParams),
      AppComponent.getUbProvider(component).get(),
      UrlIdentifierMatcher(fragment.flowCompletionIdentifier ?: ""),
      target as WebNavigationDialogFragment
    )
  }

  private fun injectShopDirectoryActivity(instance: ShopDirectoryActivity) {
    instance.presenter = ShopDirectoryPresenter(
      target as ShopDirectoryActivity,
      AppComponent.createShopsDirectory(component),
      ShopGeoResolver(AppComponent.createNeighborsRegionFactory(component)),
      AppComponent.getPushTokenProvider(component).get(),
      AppComponent.getRecommenderTimeProvider(component).get(),
      AppComponent.rewardProvider(component).get()
    )
    instance.searchFormatter = AppComponent.getSearchFormatterProvider(component).get()
    instance.snackbarProxy = ProviderWrapper.wrap(AppComponent.getEventLoggerProvider(component))
  }
}
