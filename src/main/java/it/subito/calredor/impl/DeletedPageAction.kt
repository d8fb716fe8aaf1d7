package it.subito.calredor.impl

import ads2.Ad
import it.subito.addetail.api.router.TrackingData

/**
 * The one-shot actions of the deleted-favourite page that FavoriteDeletedActivity carries out.
 */
sealed class DeletedPageAction {

    data object ClosePage : DeletedPageAction()

    data class OpenAdDetail(val adToOpen: Ad, val trackingData: TrackingData) : DeletedPageAction()

    data object FavoritesOverThresholdError : DeletedPageAction()

    data object ShowGenericError : DeletedPageAction()

    data object OpenLogin : DeletedPageAction()
}
