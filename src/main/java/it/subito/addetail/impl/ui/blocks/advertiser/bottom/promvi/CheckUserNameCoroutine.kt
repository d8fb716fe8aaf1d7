/*
 * Decides what follows a reply request by reading a boolean from the model's isDefaultNameUseCase.
 * A true result shows the user name dialog with the reply tracking state. A false result navigates
 * to ZalroRen with the current ad, and a failed lookup shows the default snackbar.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi

import app.core.Either
import ads2.ListingAd
import it.subito.addetail.impl.ui.blocks.reply.ReplyState

internal class CheckUserNameCoroutine(
    private val impl: AdAdvertiserProBottomModelImpl,
    private val source: ReplyState.ReplyTrackingState,
) {
    suspend fun checkUserName() {
        when (val defaultValueResult = impl.isDefaultNameUseCase.getPublicUserData()) {
            is Either.Right -> {
                val useDefaultValue = defaultValueResult.value
                when {
                    useDefaultValue -> {
                        impl.emitSideEffect(AdAdvertiserProBottomEvent.ShowUserNameDialog(source))
                    }

                    else -> {
                        val ad = impl.viewState.ad
                        // If the view state's ad is not a ListingAd, nothing is emitted, so the
                        // tap ends here without any visible result.
                        if (ad is ListingAd) {
                            impl.emitSideEffect(
                                AdAdvertiserProBottomEvent.NavigateToZalroRen(
                                    ad,
                                    source.trackingData,
                                ),
                            )
                        }
                    }
                }
            }

            is Either.Left -> {
                // Every Left result ends in the same default snackbar message, whatever the error.
                impl.emitSideEffect(AdAdvertiserProBottomEvent.ShowSnackbar())
            }
        }
    }
}
