/*
 * Injects an InvalidEmailDialog with a custom tabs controller from the app component's factory,
 * created for the dialog passed at construction and tied to its context and lifecycle.
 */
package app.injection

import dagger.android.AndroidInjector
import it.subito.zalroren.impl.messaging.InvalidEmailDialog

internal class InvalidEmailDialogInjector(private val component: AppComponent,
                                          private val view: InvalidEmailDialog) : AndroidInjector<Any> {


    override fun inject(instance: Any) {
        // Throws ClassCastException if the instance is not an InvalidEmailDialog.
        val castedInstance = instance as InvalidEmailDialog
        castedInstance.customTabsController = AppComponent.getCustomTabsControllerFactory(component)
                .createForLifecycle(view.requireContext(), view)
    }

}
