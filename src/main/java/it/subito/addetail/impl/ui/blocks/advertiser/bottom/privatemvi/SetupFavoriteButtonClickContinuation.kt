/*
 * Handles a tap on the favorite-seller heart by calling cyleRenButtonModel.fetchFenlaTo and
 * reacting only to a Left result. An over-threshold state shows a threshold snackbar. The unlogged
 * state emits a login request and then marks login as pending on the model. Every other Left shows
 * a generic snackbar, and a Right result emits nothing from here.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import app.core.Either
import app.mvi.emitSideEffect
import it.subito.login.api.AuthenticationSource
import badge.BadgeVisibilityState
import it.subito.addetail.impl.R

internal class SetupFavoriteButtonClickContinuation (
    private val impl: AdAdvertiserPrivateBottomModelImpl
) {
    suspend operator fun invoke() {
        /**
         * Click on heart:
         */
        // 1) fetch favorite sellers
        val result = impl.cyleRenButtonModel.fetchFenlaTo()
        // A Right result skips this block, and invoke returns with no side effect.
        if (result is Either.Left) {
            val errorState = result.value
            val stringResource = when (errorState) {
                is BadgeVisibilityState.ThresholdState.OverThresholdState ->
                    R.string.favorite_sellers_snackbar_error_threshold
                // Matched by equality against the shared INSTANCE, while the threshold branch
                // above is matched by type.
                BadgeVisibilityState.UnloggedState.INSTANCE ->
                    // 2a) UNLOGGED → launches login activity, error
                    return impl.emitSideEffect(
                        AdAdvertiserPrivateBottomAction.RequestFavoritesLogin(
                            intent = impl.loginRouter.createIntent(AuthenticationSource.DEFAULT, true, null)
                        )
                    ).also {
                        // Runs only after the login request has been emitted, and the return skips
                        // the snackbar below.
                        impl.markLoginPending()
                    }
                else ->
                    // 3a) OTHER → error
                    R.string.favorite_sellers_snackbar_error_generic
            }

            // Reached only for the threshold and generic cases, with the message chosen in the
            // when above.
            return impl.emitSideEffect(
                AdAdvertiserPrivateBottomAction.ShowSnackbar(
                    message = stringResource
                )
            )
        }
    }
}
