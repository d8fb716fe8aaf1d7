/*
 * Declares the contract for a suspending transformer that turns one user action on an ad, such as
 * picking a delete reason or buyer, renewing or deleting, into UI events. Actions and events are
 * sealed, so a `when` over them can cover every case.
 */
package it.subito.syvonex.impl.ui.usecase

import androidx.annotation.StringRes
import app.event.SuspendTransformer
import app.trade.buyer.BuyerState
import ads2.UserAd
import it.subito.syvonex.impl.delete.DeleteReason
import it.subito.promote.api.model.Fee

/**
 * The output is a list, so one action may produce several events or none.
 */
internal interface UpdateAdUseCase :
    SuspendTransformer<UpdateAdUseCase.Action, List<UpdateAdUseCase.Event>> {

    sealed interface Action {
        data class DeleteReasonPicked(
            val userAd: UserAd,
            val deleteReason: DeleteReason,
        ) : Action

        /**
         * The delete reason travels with the buyer result, so this step keeps both answers.
         */
        data class BuyerPicked(
            val userAd: UserAd,
            val deleteReason: DeleteReason,
            val dialogResult: BuyerState,
        ) : Action

        data class RenewAd(val userAd: UserAd) : Action
        data class RenewAdPaid(val userAd: UserAd) : Action
        data class DeleteAd(val adId: String) : Action
    }

    sealed interface Event {
        data class RequireDeleteReason(val adId: String) : Event
        data class RequireBuyer(
            val userSdrn: String,
            val itemSdrn: String,             // item sdrn
            val itemTitle: String,
        ) : Event
        data class RequirePaidAdRenew(val fee: Fee, val adId: String) : Event
        data class ContentUpdated(val deletedAd: UserAd) : Event
        /**
         * Holds a string resource id, not display text.
         */
        data class UpdateAdError(@StringRes val message: Int) : Event
        data object ShowFreeRenewedAdSuccess : Event
        data class ShowPaidRenewedAdSuccess(val categoryId: Int) : Event
        data object AdDeleted : Event
        data class AdDeletedRequireRateBuyer(val userToken: String) : Event
        data object Unauthorized : Event
        data class UpdateAdNetworkError(val message: Int = 2132019394) : Event
    }
}
