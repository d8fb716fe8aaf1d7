/*
 * Resolves one of three dependencies by id. Id 0 builds a LocationService from the application, id
 * 1 builds a TermsOfServiceRouterImpl from a context, and any other id returns the entry point of
 * a RenbeToActivity. The wrapped provider must be of the class that the chosen branch casts it to.
 */
package app.marker

import android.app.Application
import android.content.Context
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import app.injection.ContextProvider
import activityprovider.ActivityProvider
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.geoautocomplete.impl.LocationService
import it.subito.settings.tos.impl.TermsOfServiceRouterImpl

// The id selects which dependency this provider returns.
class LocationServiceProvider(
    private val provider: Provider2<*>,
    @JvmField val id: Int,
) : Provider2<Any?> {

    /**
     * This constructor ignores the module and fixes id to 0, so the fragment provider must yield
     * the Application.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(module: LocationServiceModule, provider: FragmentProvider<*>) : this(provider, 0)

    override fun get(): Any? = when (id) {
        0 -> {
            val app = (provider as FragmentProvider<*>).get() as Application
            LocationService(app)
        }
        1 -> {
            val context = (provider as ContextProvider).get() as Context
            TermsOfServiceRouterImpl(context)
        }
        else -> {
            // Reads the entry point from the RenbeToActivity supplied by an ActivityProvider and
            // fails the null check if it is missing.
            val activity = (provider as ActivityProvider).get() as RenbeToActivity
            val point = activity.getEntryPoint()
            Preconditions2.checkNotNull(point)
            point
        }
    }
}
