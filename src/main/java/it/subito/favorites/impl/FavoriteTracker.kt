/*
 * Turns favorite-related user actions into tracking events and sends each one straight to the
 * Tracker2 given at construction. Each method builds one event from its argument; unfavoriting
 * passes null as the event's second argument.
 */
package it.subito.favorites.impl

import adinfo.getTypeLabel
import ads2.Ad
import ads2.ListingAd
import app.favorites.CallAdEvent
import app.favorites.FavoriteClickEvent
import app.favorites.FavoritesContentView
import app.favorites.UnsaveFavoriteEvent
import app.tracking.event.Tracker2

class FavoriteTracker(private val tracker: Tracker2) {
    fun trackAdFavorited(ad: Ad) {
        FavoriteClickEvent(ad.getTypeLabel()).let(tracker::track)
    }

    fun trackAdContacted(ad: ListingAd) {
        CallAdEvent(ad).let(tracker::track)
    }

    fun trackAdUnfavorited(ad: Ad) {
        UnsaveFavoriteEvent(ad, null).let(tracker::track)
    }
    fun trackFavoriteDeleted(favoritePosition: String?) {
        FavoritesContentView(favoritePosition).let(tracker::track)
    }
}
