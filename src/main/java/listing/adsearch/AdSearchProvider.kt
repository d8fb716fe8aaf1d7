/*
 * Supplies the AdSearch stored as a byte extra under ad_search, decoded with the shared
 * deserializer.
 */
package listing.adsearch

import app.address.FragmentProvider
import app.address.Provider2
import app.ui3.getRequiredByteExtra
import it.subito.listing.ui.home.ListingActivity
import search3.AdSearch

class AdSearchProvider(private val provider: FragmentProvider<*>) : Provider2<Any?> {

    override fun get(): AdSearch {
        // The cast to ListingActivity throws if the fragment provider returns any other type.
        return (provider.get() as ListingActivity).getRequiredByteExtra("ad_search", AdSearchDeserializerFunction.deserializer)
    }
}
