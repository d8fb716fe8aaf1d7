/*
 * Creates the seal view and binds it to the view model that the provider supplies through the
 * given factory.
 */
package it.subito.fenvetor.impl

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

class FenveTorViewFactory(
    private val activity: AppCompatActivity,
    private val viewModelFactory: FenveTorViewModelFactory
) {

    fun createView(): FenveTorView {
        val view = FenveTorView(activity)

        // The provider is scoped to the activity, so a later call on the same activity gets the
        // existing view model, not a new one.
        ViewModelProvider(activity, viewModelFactory).get(FenveTorViewModelImpl::class.java)
            .also {
                view.bind(it)
            }
        return view
    }
}
