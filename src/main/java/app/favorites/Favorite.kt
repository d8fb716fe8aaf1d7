/*
 * Pairs a listing ad with the date attached to it as a favorite.
 */
package app.favorites

import ads2.ListingAd
import java.util.Date

data class Favorite(
    val ad: ListingAd,
    val date: Date
)
