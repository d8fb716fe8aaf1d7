/*
 * A contract for suspending work performed on one listing ad.
 */
package app.callbacks3

import ads2.ListingAd

interface SuspendHandler {
    suspend fun handle(ad: ListingAd)
}
