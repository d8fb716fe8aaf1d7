/*
 * Builds the web navigation dialog's presenter. It uses a storage permission checker for the
 * running SDK level, the fragment's title and callback parameters (both passed through
 * Preconditions2.checkNotNull), and a completion matcher given an empty identifier when the
 * fragment's is null.
 */
package app.injection

import android.os.Build
import app.actions.WebNavigationPresenter
import app.preconditions.Preconditions2
import it.subito.adinweb.impl.WebNavigationDialogFragment
import webview.callback.CallbackUrlMatcher
import webview.callback.StoragePermissionChecker
import webview.callback.UrlIdentifierMatcher

/**
 * Fields are read from target, while the presenter is stored on instance.
 */
internal fun injectWebNavigationDialogFragment(component: AppComponent, target: Any, instance: WebNavigationDialogFragment) {
  val permissionChecker = StoragePermissionChecker(AppComponent.getAppContext(component), Build.VERSION.SDK_INT)
  val fragment = target as WebNavigationDialogFragment
  val lazyTitle = Preconditions2.checkNotNull<String>(fragment.lazyTitle)
  val callbackParams = fragment.callbackParams
  Preconditions2.checkNotNull(callbackParams)
  instance.presenter = WebNavigationPresenter(
    permissionChecker,
    lazyTitle,
    CallbackUrlMatcher(callbackParams),
    AppComponent.getUbProvider(component).get(),
    UrlIdentifierMatcher(fragment.flowCompletionIdentifier ?: ""),
    target as WebNavigationDialogFragment
  )
}
