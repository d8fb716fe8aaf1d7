/*
 * Maps a ListingAd to an AdClick intent, so it can be passed wherever a function is expected.
 */
package it.subito.userprofile.impl

import ads2.ListingAd

internal object AdClickFactory : (ListingAd) -> UserProfileViewIntent {
    override fun invoke(ad: ListingAd): UserProfileViewIntent =
        UserProfileViewIntent.AdClick(ad)
}
