package app.factories

import app.address.FragmentProvider
import app.address.Provider2
import app.ui3.getRequiredByteExtra
import it.subito.selvora.impl.filtersactivity.SelvoRaActivity
import search3.AdSearch

// Reads the ad search passed to the listing filters activity.
class AdSearchArgsProvider(
    private val provider: FragmentProvider<*>,
) : Provider2<Any?> {
    override fun get(): Any? {
        val activity = provider.get() as SelvoRaActivity
        // The provider must yield a SelvoRaActivity. The "ad_search" byte extra is turned into an
        // AdSearch by the shared AdSearchDeserializer.
        return activity.getRequiredByteExtra("ad_search", AdSearchDeserializer.ADSEARCH_DESERIALIZER) as AdSearch?
    }
}
