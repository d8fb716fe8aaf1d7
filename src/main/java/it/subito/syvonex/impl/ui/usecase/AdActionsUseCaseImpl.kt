/*
 * Turns ad-management actions (delete, buyer selection, free or paid renewal) into ordered lists
 * of UI events by calling repositories and use cases. `process` picks the flow for each action.
 * Deletion either goes through `deleteActionUseCase`, which may ask for a buyer first, or straight
 * to `deleteRepository`; after that the stored ad is updated and deletion plus content-update
 * events are emitted. Renewal checks the session and the ad's type label, then asks for the
 * publication fee. No fee leads to a free prolong, a fee leads to a paid-renew request, and
 * `RenewAdPaid` persists a paid renewal. `Either.Left` results become error events rather than
 * being thrown.
 */
package it.subito.syvonex.impl.ui.usecase

import ads2.UserAd
import app.trade.buyer.BuyerState
import adinfo.getTypeLabel
import app.core.Either
import app.init.Initializable
import session.credentials.SessionState
import it.subito.R
import it.subito.syvonex.impl.delete.DeleteActionUseCase
import it.subito.syvonex.impl.delete.DeleteActionUseCase.DeleteActionInput
import it.subito.syvonex.impl.delete.DeleteActionUseCase.DeleteActionResult
import it.subito.syvonex.impl.delete.DeleteAdException
import it.subito.syvonex.impl.delete.DeleteReason
import it.subito.syvonex.impl.delete.DeleteRepository
import it.subito.syvonex.impl.prolong.ProlongResult
import it.subito.syvonex.impl.prolong.UserAdProlongRepository
import it.subito.syvonex.impl.ui.usecase.UpdateAdUseCase.Action as Action2
import it.subito.syvonex.impl.ui.usecase.UpdateAdUseCase.Event as Event2
import it.subito.promote.api.domain.PromoteException
import promote.input.PromoteFeeUseCase
import promote.input.PromoteFeeUseCase.PromoteFeeInput
import app.ads.api.AdsStorage

/**
 * Holds no state of its own, so each `process` call depends only on its action and on what the
 * injected collaborators return.
 */
internal class AdActionsUseCaseImpl(
    private val sessionStatusProvider: SessionState,
    private val deleteRepository: DeleteRepository,
    private val deleteActionUseCase: DeleteActionUseCase,
    private val userAdStatusRepository: AdsStorage,
    private val trustFeedbackInputInitializer: Initializable,
    private val userAdProlongRepository: UserAdProlongRepository,
    private val getPublicationFeeUseCase: PromoteFeeUseCase,
) : UpdateAdUseCase {

    /**
     * `DeleteAd` only asks the UI for a reason, and `DeleteReasonPicked` then decides whether a
     * buyer must be picked. `BuyerPicked` passes a buyer token only when the dialog result is
     * `BuyerSelected`. Any other dialog result gives a null token, so the deletion emits no rating
     * request.
     */
    override suspend fun process(action: Action2): List<Event2> = when (action) {
        is Action2.BuyerPicked -> deleteAd(
            adSavable = action.userAd,
            deleteReason = action.deleteReason,
            buyerToken = (action.dialogResult as? BuyerState.BuyerSelected)?.userToken
        )

        is Action2.DeleteAd -> listOf(Event2.RequireDeleteReason(action.adId))
        is Action2.DeleteReasonPicked -> performDeleteAction(
            action.userAd,
            action.deleteReason
        )

        is Action2.RenewAdPaid -> listOf(prolongAd(action.userAd))
        is Action2.RenewAd -> getPublicationFeeItems(action.userAd)
    }

    /**
     * A delete failure caused by `UserNotLoggedException` becomes `Unauthorized`, and any other
     * failure becomes the delete-specific generic error. On success the ad is stored and the
     * deletion events are emitted.
     */
    private suspend fun deleteAd(
        adSavable: UserAd,
        deleteReason: DeleteReason,
        buyerToken: String?
    ): List<UpdateAdUseCase.Event> = when (val result = deleteRepository.deleteAd(
        userAd = adSavable,
        deleteReason = deleteReason
    )) {
        is Either.Left -> listOf(
            if (result.value is DeleteAdException.UserNotLoggedException) Event2.Unauthorized
            else Event2.UpdateAdError(R.string.delete_generic_error)
        )
        is Either.Right -> getAdStatusItems(
            adSavable,
            buyerToken
        )
    }

    private suspend fun getAdStatusItems(
        adSavable: UserAd,
        buyerToken: String?
    ): List<UpdateAdUseCase.Event> {
        // Runs after the remote delete has succeeded and before any event is built, so the stored
        // ad is updated even though the events are only returned afterwards.
        userAdStatusRepository.updateAd(adSavable)

        return buildList {
            // A selected buyer is asked to be rated once the ad is gone
            when (buyerToken) {
                // Example: a null token gives [`AdDeleted`, `ContentUpdated(ad)`], while a token
                // "t" gives [`AdDeletedRequireRateBuyer("t")`, `ContentUpdated(ad)`]. The content
                // update is always last.
                null -> add(Event2.AdDeleted)
                else -> add(
                    Event2.AdDeletedRequireRateBuyer(
                        buyerToken
                    )
                )
            }
            add(
                Event2.ContentUpdated(
                    adSavable
                )
            )
        }
    }

    private suspend fun getPublicationFeeItems(
        adSavable: UserAd,
    ): List<UpdateAdUseCase.Event> = buildList {
        // The session is read on every renewal request and is not cached between calls.
        val sessionState = sessionStatusProvider.getSessionStatus()
        val categoryCode = adSavable.getTypeLabel()
        val categoryId = adSavable.category.id

        when {
            // If the user is not logged in or the ad has no type label, one generic error is
            // emitted and the fee is never requested. In the else branch the session is smart-cast
            // to `LoggedIn`, which provides `userId`.
            sessionState !is session.SessionState.LoggedIn || categoryCode == null -> add(
                Event2.UpdateAdError(
                    message = R.string.generic_error
                )
            )

            else -> {
                // The fee is looked up by category id, while the free prolong below uses the type
                // label.
                when (val feeResult = getPublicationFeeUseCase.process(
                    PromoteFeeInput(
                        categoryId,
                    ),
                )) {
                    is Either.Left -> { val error = feeResult.value
                        add(
                            when (error) {
                                is PromoteException.NetworkError -> {
                                    // Only network failures get their own event type. Every other
                                    // fee error falls through to the generic error below.
                                    Event2.UpdateAdNetworkError(
                                        0
                                    )
                                }

                                else -> {
                                    Event2.UpdateAdError(
                                        message = R.string.generic_error,
                                    )
                                }
                            }
                        )
                    }
                    is Either.Right -> { val fee: it.subito.promote.api.model.Fee? = feeResult.value
                        // No fee means the ad can be renewed for free
                        when (fee) {
                            // The events from the free-prolong call are appended in their own
                            // order, so this branch can yield more than one event.
                            null -> getProlongAdItems(
                                adSavable,
                                sessionState.userId,
                                categoryCode
                            ).let(::addAll)

                            else -> add(
                                Event2.RequirePaidAdRenew(
                                    fee,
                                    categoryCode,
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * On `DeleteAd`, the deletion uses the reason returned by the use case rather than the one the
     * user picked, and passes no buyer token.
     */
    private suspend fun performDeleteAction(
        adSavable: UserAd,
        deleteReason: DeleteReason
    ): List<UpdateAdUseCase.Event> = when (val result = deleteActionUseCase.execute(
        DeleteActionInput(
            adSavable, deleteReason
        )
    )) {
        is DeleteActionResult.DeleteAd -> deleteAd(
            adSavable = adSavable,
            deleteReason = result.deleteReason,
            buyerToken = null
        )

        is DeleteActionResult.ShowPickABuyer -> result.run {
            // Runs only on the pick-a-buyer branch, and always before `RequireBuyer` is returned.
            trustFeedbackInputInitializer.initialize()
            listOf(
                Event2.RequireBuyer(
                    userSdrn,
                    itemSdrn,
                    title
                )
            )
        }
    }

    /**
     * Always yields exactly one event. A missing type label gives the generic error without
     * calling the repository. On success the event carries the category id converted to `Int`.
     */
    private suspend fun prolongAd(
        adSavable: UserAd,
    ): Event2 = adSavable.getTypeLabel()?.let { typeLabel ->
        when (userAdProlongRepository.persistRenewedAd(typeLabel)) {
            is Either.Right -> Event2.ShowPaidRenewedAdSuccess(adSavable.category.id.toInt())
            is Either.Left -> Event2.UpdateAdError(
                message = R.string.generic_error,
            )
        }
    } ?: Event2.UpdateAdError(
        message = R.string.generic_error,
    )

    private suspend fun getProlongAdItems(
        adSavable: UserAd,
        userId: String,
        categoryCode: String
    ): List<UpdateAdUseCase.Event> = when (val result = userAdProlongRepository.prolongFreeCategoryAd(
        userId = userId,
        adId = categoryCode,
    )) {
        is Either.Left ->
            buildList {
                // InsertDatabaseError and any other failure produce the same generic error. Only
                // NetworkError is distinguished.
                add(
                    when (result.value) {
                        is ProlongResult.NetworkError -> Event2.UpdateAdNetworkError(0)
                        is ProlongResult.InsertDatabaseError -> Event2.UpdateAdError(
                            R.string.generic_error,
                        )

                        else -> Event2.UpdateAdError(
                            R.string.generic_error,
                        )
                    }
                )
            }
        is Either.Right ->
            buildList {
                // A free renewal gives [`ShowFreeRenewedAdSuccess`, `ContentUpdated(ad)`] in that
                // order, matching the content update emitted last after a delete.
                add(Event2.ShowFreeRenewedAdSuccess)
                add(
                    Event2.ContentUpdated(
                        adSavable
                    )
                )
            }
    }
}
