/*
 * Serves as one LiveData Observer whose eventType number decides how target and value are cast and
 * which handler runs. The casts are unchecked, so pairing an eventType with the wrong target or
 * value type throws ClassCastException. Cases 0 and 3 consume a OneShotValue, so each effect is
 * acted on once, and a null consumed value does nothing. Any eventType outside 0 to 3 falls
 * through to the payout form render.
 */
package app.ui.binding6

import android.content.Context
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.remoteconfig.IntentNavigation
import app.ui3.getAppCompatActivity
import com.google.android.material.snackbar.Snackbar
import io.didomi.sdk.T7_2
import it.subito.addetail.impl.ui.blocks.favorite.FavoriteEffect
import it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteView
import it.subito.favorites.impl.dialog.FavoriteThresholdDialogFragment
import it.subito.login.api.AuthenticationSource
import it.subito.phoneverificationwidget.impl.phonenumber.InsertNumberFragment
import it.subito.phoneverificationwidget.impl.phonenumber.InsertNumberViewState
import it.subito.relatedads.impl.view.RelatedAdsSideEffect
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailViewState
import it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormFragment
import kotlin.jvm.functions.Function1

class UiEventObserver(
    val target: Any,
    val eventType: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        with(target) {
            when (eventType) {
                0 -> {
                    // Case 0 expects the target to be an AdFavoriteView. The consumed value is
                    // cast to a nullable FavoriteEffect, so an effect that is absent reaches the
                    // null branch and is ignored.
                    val effect = (value as OneShotValue<*>).consume() as FavoriteEffect?
                    val view = this as AdFavoriteView
                    when (effect) {
                        is FavoriteEffect.ShowMessage ->
                            (view.snackbarProxy.make(view, effect.message, -1) as Snackbar).show()
                        FavoriteEffect.LoginRequired ->
                            IntentNavigation.startActivityForResult(
                                view,
                                view.loginRouter.createLoginIntent(AuthenticationSource.FAVORITES_ADD, true),
                                4000
                            )
                        FavoriteEffect.QuotaExceeded -> {
                            // Fails if the provider has not been injected
                            view.favoritesThresholdFragmentProvider
                            // The dialog is shown on the fragment manager of the AppCompatActivity
                            // found from the view, under the tag "quota_error_dialog".
                            FavoriteThresholdDialogFragment()
                                .show(getAppCompatActivity(view).supportFragmentManager, "quota_error_dialog")
                        }
                        null -> {}
                    }
                }
                // Here the target itself is cast to a function from Any to Unit and passed
                // together with the raw value.
                1 -> T7_2.A1(value, target as Function1<Any, Unit>)
                2 -> InsertNumberFragment.render(this as InsertNumberFragment, value as InsertNumberViewState)
                3 -> {
                    val effect = (value as OneShotValue<*>).consume() as RelatedAdsSideEffect?
                    when (effect) {
                        is RelatedAdsSideEffect.Navigate -> effect.action.invoke(this as Context)
                        null -> {}
                    }
                }
                else -> PayoutUserFormFragment.render(this as PayoutUserFormFragment, value as ManageMyTransactionsDetailViewState)
            }
        }
    }

}
