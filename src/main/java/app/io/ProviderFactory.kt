/*
 * Produces one of several dependencies on demand from a wrapped source provider, chosen by the
 * integer kind given at construction. Each get call casts the source to the provider type its kind
 * expects, reads from it, and builds or returns the object, then casts the result to T without a
 * check. If the kind does not match the source's real type, get throws ClassCastException;
 * construction does not.
 */
package app.io

import android.content.ContentResolver
import android.content.Context
import app.address.FragmentProvider
import app.address.Provider2 as Provider
import app.favorites.provider.FavoritesProvider
import app.injection.ContentResolverProvider
import app.injection.ContextProvider
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.stepone.QuasaRenOneFragment
import it.subito.favorites.impl.FavoritesInteractorImpl
import it.subito.favorites.impl.FavoritesViewModelFactory

@Suppress("UNCHECKED_CAST")
class ProviderFactory<T : Any>(
    private val source: Provider<out Any>, val kind: Int
) : Provider<T> {


    /**
     * Secondary constructor that selects kind 2, with the view model factory as the source.
     */
    constructor(favoritesProvider: FavoritesProvider, favoritesViewModelFactory: FavoritesViewModelFactory)
            : this(favoritesViewModelFactory, 2)

    override fun get(): T {
        return when (kind) {

            // Kind 0 builds a new ContentResolverStreamSource around the resolved ContentResolver
            // on every call.
            0 -> {
                val contentResolverProvider = source as ContentResolverProvider
                val contentResolver = contentResolverProvider.get() as ContentResolver
                ContentResolverStreamSource(contentResolver) as T
            }

            // Kind 1 returns the private SharedPreferences file with the fixed name below, taken
            // from the provided Context.
            1 -> {
                val contextProvider = source as ContextProvider
                val context = contextProvider.get() as Context
                context.getSharedPreferences(
                    "it.subito.autocomplete.prefs",
                    Context.MODE_PRIVATE
                ) as T
            }

            // Kind 2 casts the factory's result to FavoritesInteractorImpl and returns that object
            // as is.
            2 -> {
                val factory = source as FavoritesViewModelFactory
                val interactor = factory.get() as FavoritesInteractorImpl
                interactor as T
            }

            else -> {
                // Any other kind needs a fragment attached to an RenbeToActivity; requireActivity
                // throws otherwise.
                val fragment =  (source as FragmentProvider<*>).get() as QuasaRenOneFragment
                return (fragment.requireActivity() as RenbeToActivity).model as T
            }
        }
    }

}
