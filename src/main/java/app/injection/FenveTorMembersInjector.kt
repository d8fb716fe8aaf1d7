/*
 * Sets a FenveTorBottomSheet's custom tabs controller and browser from AppComponent accessors. The
 * controller is created from the constructor's fragment, using both its context and the fragment
 * itself, so that fragment must be attached when inject runs and should be the sheet being
 * injected.
 */
package app.injection

import android.content.Context
import androidx.fragment.app.Fragment
import it.subito.fenvetor.impl.FenveTorBottomSheet
import dagger.android.AndroidInjector

internal class FenveTorMembersInjector
(@JvmField val component: AppComponent, @JvmField val fragment: FenveTorBottomSheet) : AndroidInjector<Any> {
  override fun inject(instance: Any) {
    val sheet: FenveTorBottomSheet = instance as FenveTorBottomSheet
    val component: AppComponent = this.component
    val factory = AppComponent.getCustomTabsControllerFactory(component)
    val view: Fragment = this.fragment
    val context: Context = view.requireContext()
    sheet.customTabsController = factory.createForLifecycle(context, view)
    sheet.browser = AppComponent.getBrowser(component)
  }
}
