/*
 * Decides the next step before contacting the advertiser by asking the model's
 * isDefaultNameUseCase for the user's public data. A failure posts a snackbar, and a true result
 * asks the view to show the name dialog with the reply source. Any other result opens messaging,
 * but only when the model's ad is a ListingAd.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi

import ads2.ListingAd
import app.core.Either
import it.subito.addetail.impl.ui.blocks.reply.ReplyState

class CheckUserNameCoroutine(
    private val impl: AdAdvertiserPrivateTopModelImpl,
    private val source: ReplyState.ReplyTrackingState,
) {

    suspend fun run() {
        when (val result = impl.isDefaultNameUseCase.getPublicUserData()) {
            is Either.Left -> impl.postSideEffect(
                AdAdvertiserPrivateTopViewEffect.ShowSnackbar()
            )

            is Either.Right -> when (result.value) {
                true -> {
                    impl.postSideEffect(
                        AdAdvertiserPrivateTopViewEffect.ShowUserNameDialog(source)
                    )
                }

                else -> {
                    // Ads that are not ListingAd get no effect at all on this branch.
                    if (impl.viewState.ad is ListingAd) {
                        impl.postSideEffect(
                            AdAdvertiserPrivateTopViewEffect.NavigateToZalroRen(
                                ad = impl.viewState.ad as ListingAd,
                                trackingData = source.trackingData
                            )
                        )
                    }
                }
            }
        }
    }
}
