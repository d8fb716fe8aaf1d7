/*
 * Sends saved-search requests to SearchesApi for the user whose session is logged in, and converts
 * the responses to SavedAdSearch through the BadgeMapper. Every public method first resolves the
 * user id, so it throws before any request if there is no logged-in session. upload turns an
 * AdSearch into a flat list of path-keyed SearchFilter entries and sends them as a new
 * SavedSearch.
 */
package it.subito.savedsearches.impl

import app.search.api.SearchesApi
import app.core.Either
import badge.counter.BadgeMapper
import badge.counter.SavedAdSearch
import savedsearches.api.SavedSearch
import badge.counter.SavedSearchesRemoteDataSource
import network.NetworkError
import search3.AdSearch
import search3.Defaults
import search3.NeighborRegionsLocation
import search3.ProvinceProvider
import search3.RadiusDistanceLocation
import search3.RegionHolder
import search3.TownHolder
import searchfilter.KeyLabel
import searchfilter.SearchFilter
import app.di.singletons.Item
import app.di.singletons.SearchFilterMapper
import session.credentials.SessionState

class SavedSearchesRemoteDataSourceImpl(
    private val savedSearchService: SearchesApi,
    private val sessionStatusProvider: SessionState,
    private val serializer: Item,
    private val deserializer: BadgeMapper,
) : SavedSearchesRemoteDataSource {

    /**
     * Despite its name, this issues deleteSearch for the given id and passes through its Unit
     * result.
     */
    override suspend fun fetchById(id: String): Either<NetworkError, Unit> =
        savedSearchService.deleteSearch(
            userId = getLoggedInUserId(),
            searchId = id
        )

    /**
     * Every returned search is converted in one mapAll call.
     */
    override suspend fun fetchAll(): Either<NetworkError, List<SavedAdSearch>> =
        savedSearchService.getSearches(
            userId = getLoggedInUserId()
        ).map { searches ->
            deserializer.mapAll(searches)
        }

    /**
     * Filters are appended in a fixed order: keyword, title-only flag, ad type, category, geo,
     * then the remaining search filters. The search is sent with an empty id and the order key,
     * and the created search is mapped back.
     */
    override suspend fun upload(adSearch: AdSearch): Either<NetworkError, SavedAdSearch> {
        val userId = getLoggedInUserId()
        val filters = buildList {
            // A null keyword adds no search_text filter, and a blank keyword is still sent.
            adSearch.keyword?.let { query ->
                add(SearchFilter("/query/search_text", query, listOf(KeyLabel(query, query))))
            }
            if (adSearch.isTitleSearch) {
                add(SearchFilter("/query/subject_only", "", listOf(KeyLabel("true", ""))))
            }
            add(SearchFilter("/type", "", listOf(KeyLabel(adSearch.adType, ""))))
            val categoryId = adSearch.firstCategory
            // the default category is not sent as a filter
            if (categoryId != null && Defaults.defaultStrategy.id != categoryId) {
                add(SearchFilter("/category", "", listOf(KeyLabel(categoryId, ""))))
            }
            val geo = adSearch.location
            // The region comes from at most one branch, but the province, town and radius checks
            // are independent. A location that is both a ProvinceProvider and a TownHolder
            // therefore adds both /geo/city and /geo/town.
            addAll(buildList {
                if (geo is RegionHolder) {
                    add(SearchFilter("/geo/region", "", listOf(KeyLabel(geo.region.id, ""))))
                } else if (geo is NeighborRegionsLocation) {
                    add(SearchFilter("/geo/region", "", listOf(KeyLabel(geo.neighborRegions.originalRegion.id, ""))))
                }
                (geo as? ProvinceProvider)?.let {
                    // The province id is sent under the /geo/city path.
                    add(SearchFilter("/geo/city", "", listOf(KeyLabel(it.province.id, ""))))
                }
                (geo as? TownHolder)?.let {
                    add(SearchFilter("/geo/town", "", listOf(KeyLabel(it.town.id, ""))))
                }
                (geo as? RadiusDistanceLocation)?.radiusDistance?.let { radius ->
                    add(SearchFilter("/radius/latitude", "", listOf(KeyLabel(radius.radiusCenter.latitude.toString(), ""))))
                    add(SearchFilter("/radius/longitude", "", listOf(KeyLabel(radius.radiusCenter.longitude.toString(), ""))))
                    add(SearchFilter("/radius/distance", "", listOf(KeyLabel(radius.metersDistance.toString(), ""))))
                }
            })
            // Any extra filters are converted by SearchFilterMapper and placed after all the fixed
            // ones.
            if (!adSearch.searchFilters.isEmpty()) {
                addAll(SearchFilterMapper.buildSearchFilters(adSearch.searchFilters))
            }
        }
        return savedSearchService.createSearch(
            userId = userId,
            search = SavedSearch("", adSearch.orderBy.key, null, null, filters)
        ).map { search ->
            deserializer.map(search)
        }
    }

    /**
     * Both session states are covered by the when. NotLoggedIn raises IllegalStateException, which
     * escapes the caller rather than becoming a NetworkError.
     */
    private fun getLoggedInUserId(): String =
        when (val status = sessionStatusProvider.getSessionStatus()) {
            is session.SessionState.LoggedIn -> status.userId
            session.SessionState.NotLoggedIn -> throw IllegalStateException("User is not logged in")
        }
}
