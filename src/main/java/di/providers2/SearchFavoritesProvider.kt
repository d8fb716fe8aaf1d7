/*
 * Supplies either the latest-search store, backed by an app-private preferences file, or the
 * router for ads related to a deleted favourite, chosen by providerId; each call reads the Context
 * again and builds a new instance.
 */
package di.providers2

import android.content.Context
import android.content.SharedPreferences
import app.address.Provider2
import app.injection.ContextProvider
import it.subito.calredor.impl.FavoriteDeletedRelatedAdsRouterImpl
import it.subito.search.impl.LatestSearchStore

class SearchFavoritesProvider constructor(
    private val contextProvider: ContextProvider,
    val providerId: Int,
) : Provider2<Any?> {
  override fun get(): Any {
    return when (providerId) {
      0 -> {
        val context = contextProvider.get() as Context
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "it.subito.latest_search",
            Context.MODE_PRIVATE,
        )!!
        LatestSearchStore(sharedPreferences)
      }
      else -> {
        val context = contextProvider.get() as Context
        FavoriteDeletedRelatedAdsRouterImpl(context)
      }
    }
  }
}
