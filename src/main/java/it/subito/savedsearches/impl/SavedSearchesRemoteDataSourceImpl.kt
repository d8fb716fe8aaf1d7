package it.subito.savedsearches.impl

import app.search.api.SearchesApi
import app.core.Either
import remote.RemoteSavedSearch
import badge.counter.BadgeMapper
import savedsearches.api.SavedSearch
import badge.counter.SavedSearchesRemoteDataSource
import search3.AdSearch
import search.CityHolder
import search3.Defaults
import search.RadiusHolder
import search3.RegionHolder
import search.RegionSelection
import search3.TownHolder
import searchfilter.KeyLabel
import searchfilter.SearchFilter
import app.di.singletons.Item
import app.di.singletons.SearchFilterMapper
import session.SessionStatus
import sessionprovider.SessionState

class SavedSearchesRemoteDataSourceImpl(
    private val savedSearchService: SearchesApi,
    private val sessionStatusProvider: SessionState,
    private val serializer: Item,
    private val deserializer: BadgeMapper,
) : SavedSearchesRemoteDataSource {

    override suspend fun fetchById(id: String): Either<AppError, Unit> =
        savedSearchService.deleteSearch(
            userId = getLoggedInUserId(),
            searchId = id
        )

    override suspend fun fetchAll(): Either<AppError, List<SavedSearch>> =
        savedSearchService.getSearches(
            userId = getLoggedInUserId()
        ).map { searches ->
            deserializer.mapAll(searches)
        }

    override suspend fun upload(adSearch: AdSearch): Either<AppError, SavedSearch> {
        val userId = getLoggedInUserId()
        // Filters are sent in this order: text, subject-only, type, category, geo, radius, then
        // mapped user filters.
        val filters = buildList {
            adSearch.query?.let { query ->
                add(SearchFilter("/query/search_text", query, listOf(KeyLabel(query, query, 4))))
            }
            // The subject-only flag is sent only when true; false is sent as no filter at all.
            if (adSearch.subjectOnly) {
                add(SearchFilter("/query/subject_only", "", listOf(KeyLabel("true", "", 4))))
            }
            add(SearchFilter("/type", "", listOf(KeyLabel(adSearch.adType, "", 4))))
            val categoryId = adSearch.categoryId
            // the default category is not sent as a filter
            if (categoryId != null && Defaults.defaultCategory().id != categoryId) {
                add(SearchFilter("/category", "", listOf(KeyLabel(categoryId, "", 4))))
            }
            val geo = adSearch.geo
            addAll(buildList {
                // Each cast is checked on its own, so a geo matching several holders adds each of
                // its filters.
                if (geo is RegionHolder) {
                    add(SearchFilter("/geo/region", "", listOf(KeyLabel(geo.region.key, "", 4))))
                } else if (geo is RegionSelection) {
                    add(SearchFilter("/geo/region", "", listOf(KeyLabel(geo.region.key, "", 4))))
                }
                (geo as? CityHolder)?.let {
                    add(SearchFilter("/geo/city", "", listOf(KeyLabel(it.city.key, "", 4))))
                }
                (geo as? TownHolder)?.let {
                    add(SearchFilter("/geo/town", "", listOf(KeyLabel(it.town.key, "", 4))))
                }
                (geo as? RadiusHolder)?.radius?.let { radius ->
                    add(SearchFilter("/radius/latitude", "", listOf(KeyLabel(radius.center.latitude.toString(), "", 4))))
                    add(SearchFilter("/radius/longitude", "", listOf(KeyLabel(radius.center.longitude.toString(), "", 4))))
                    add(SearchFilter("/radius/distance", "", listOf(KeyLabel(radius.distance.toString(), "", 4))))
                }
            })
            if (!adSearch.filters.isEmpty()) {
                addAll(SearchFilterMapper.mapFilters(adSearch.filters))
            }
        }
        return savedSearchService.createSearch(
            userId = userId,
            search = RemoteSavedSearch("", adSearch.title.value, null, null, filters)
        ).map { search ->
            deserializer.map(search)
        }
    }

    /**
     * Throws IllegalStateException, not an error result, when there is no session, so every caller
     * fails the same way.
     */
    private fun getLoggedInUserId(): String =
        when (val status = sessionStatusProvider.getSessionStatus()) {
            is SessionStatus.LoggedIn -> status.userId
            SessionStatus.NotLoggedIn -> throw IllegalStateException("User is not logged in")
        }
}
