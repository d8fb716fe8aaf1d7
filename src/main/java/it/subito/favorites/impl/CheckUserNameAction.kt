/*
 * Asks the presenter's use case whether the user still has a default public name, then reacts
 * through the favorites fragment: a refresh error on failure, a name dialog, or a direct call with
 * the ad.
 */
package it.subito.favorites.impl

import ads.Ad
import androidx.appcompat.app.AppCompatActivity
import app.core.Either
import it.subito.userdata.impl.publicname.UserPublicNameDialogFragment

internal class CheckUserNameAction(private val presenter: FavoritesAdsPresenter, private val ad: Ad) {

    suspend fun run() {
        // Left means the lookup failed; Right carries a boolean that is true when the name dialog
        // must be shown.
        when (val publicName = presenter.isDefaultNameUseCase.getPublicUserData()) {
            is Either.Left -> {
                val fragment = presenter.view as FavoritesAdsFragment
                fragment.showRefreshError()
            }

            is Either.Right -> {
                if (publicName.value) {
                    val fragment = presenter.view as FavoritesAdsFragment
                    (fragment.context as? AppCompatActivity)?.supportFragmentManager?.apply {
                        val lifecycle = FavoritesFragmentLifecycleCallbacks(fragment, ad)
                        // Registered before the dialog is shown so the callbacks can observe it;
                        // false limits them to fragments of this manager, not nested ones.
                        registerFragmentLifecycleCallbacks(lifecycle, false)
                        // Fails when the dialog factory has not been injected
                        fragment.factory
                        UserPublicNameDialogFragment().showDialog(this)
                    }
                } else {
                    (presenter.view as FavoritesAdsFragment).openZalroRen(ad)
                }
            }
        }
    }
}
