/*
 * Fills in the navigator and view model of a FenveTorView when it is bound, taking the router's
 * activity from the view given at construction.
 */
package app.injection

import android.view.View
import app.ui3.getAppCompatActivity
import binding.ViewBinder
import it.subito.fenvetor.impl.FenveTorRouter
import it.subito.fenvetor.impl.FenveTorView

internal class FenveTorViewMembersInjector(
    private val component: AppComponent,
    private val view: FenveTorView
) : ViewBinder {
    override fun bind(instance: View) {
        // Throws ClassCastException for any view that is not a FenveTorView.
        val typedInstance = instance as FenveTorView
        typedInstance.navigator = AppComponent.getCustomTabsLauncher(component)
        // The router's activity comes from the constructor's view, not from instance.
        typedInstance.viewModel = FenveTorRouter(view.getAppCompatActivity())
    }
}
