package app.favorites

import ads2.Ad

/**
 * A favourites request that failed: its kind, its cause and the ad it concerned (none for a list).
 */
interface FavoriteOperationError {
    val type: FavoriteOperation
    val throwable: Throwable
    val ad: Ad?
}
