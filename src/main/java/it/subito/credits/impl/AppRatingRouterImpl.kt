package it.subito.credits.impl

import androidx.fragment.app.FragmentManager
import it.subito.credits.api.AppRatingRouter

/** Shows [AppRatingDialogFragment] over the given fragment manager. */
class AppRatingRouterImpl : AppRatingRouter {

    override fun showAppRating(fragmentManager: FragmentManager) {
        AppRatingDialogFragment().show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "app_rating"
    }
}
