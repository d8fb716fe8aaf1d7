/*
 * Fills an AdInErrorFragment's model, custom tabs launcher and
 * AdInProAutoForceMultigestionaleToggle: the model is taken from the hosting RenbeToActivity and
 * the rest from AppComponent accessors. Reads go through the constructor's fragment while writes
 * go to the inject argument, so both should be the same fragment.
 */
package app.injection

import renravel.AdInProAutoForceMultigestionaleToggle
import androidx.fragment.app.FragmentActivity
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.error.AdInErrorFragment
import dagger.android.AndroidInjector
import feature.toggles.RemoteToggleProvider
import feature.toggles.NoOpToggleProvider

internal class AdInErrorMembersInjector
(@JvmField val component: AppComponent, @JvmField val fragment: AdInErrorFragment) : AndroidInjector<Any> {

  override fun inject(instance: Any) {
    val fragment: AdInErrorFragment = instance as AdInErrorFragment
    // requireActivity throws IllegalStateException when the fragment is not attached, so inject
    // has to run after attachment.
    val activity: FragmentActivity = this.fragment.requireActivity()
    // Throws ClassCastException if the fragment is hosted by anything other than RenbeToActivity.
    fragment.model = (activity as RenbeToActivity).model
    val component: AppComponent = this.component
    fragment.chromeCustomTabsLauncher = AppComponent.getCustomTabsLauncher(component)
    AppComponent.getAdInErrorDependency(component)
    fragment.adinProAutoForceMultigestionaleToggle = AdInProAutoForceMultigestionaleToggle(NoOpToggleProvider,
        AppComponent.getRemoteToggleProvider(component).get() as RemoteToggleProvider)
  }
}
