/*
 * Creates an AdFavoriteView and binds it to an AdFavoriteViewModelImpl taken from the activity's
 * ViewModelProvider.
 */
package app.ui.binding6

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import it.subito.addetail.impl.ui.blocks.favorite.AdFavoriteViewModelFactory
import it.subito.addetail.impl.ui.blocks.favorite.AdFavoriteViewModelImpl
import it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteView

class AdFavoriteViewFactory(
    private val activity: AppCompatActivity,
    private val viewModelFactory: AdFavoriteViewModelFactory,
) {
    fun createView(): AdFavoriteView {
        val view = AdFavoriteView(activity)
        // Because the provider is scoped to the activity, repeated createView calls on one
        // activity share a single view model.
        val viewModel = ViewModelProvider(activity, viewModelFactory)
            .get(AdFavoriteViewModelImpl::class.java)
        // The view is bound before it is returned, so callers receive a view that is already
        // wired.
        view.bind(viewModel)
        return view
    }
}
