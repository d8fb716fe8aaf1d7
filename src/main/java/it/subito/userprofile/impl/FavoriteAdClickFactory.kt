/*
 * Maps a ListingAd to a FavoriteAdClick intent as a single stateless function object.
 */
package it.subito.userprofile.impl

import ads2.ListingAd

internal object FavoriteAdClickFactory : (ListingAd) -> UserProfileViewIntent {
    override fun invoke(ad: ListingAd): UserProfileViewIntent =
        UserProfileViewIntent.FavoriteAdClick(ad)
}
