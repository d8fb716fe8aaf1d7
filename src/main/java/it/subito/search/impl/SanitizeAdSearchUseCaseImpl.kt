/*
 * Adjusts an AdSearch so its ad type and location fit its first category, returning a copy in
 * which only those two fields are replaced. Both values are computed concurrently as async tasks
 * inside the application-scope context. Both are awaited before the copy is made.
 */
package it.subito.search.impl

import app.category2.Category2
import app.category2.CategoryRegistry
import app.category2.MacroCategory
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.items.SearchFilterReducer
import search3.AdSearch
import search3.TownLocation
import search3.ZoneLocation

class SanitizeAdSearchUseCaseImpl(
    private val coroutineContextProvider: DispatcherProvider,
) : SearchFilterReducer {

    override suspend fun process(input: AdSearch): AdSearch {
        return withContext(coroutineContextProvider.applicationScope) {
            val sanitizedAdType = async {
                // The category is looked up from firstCategory. The input adType survives only if
                // it has no commas and is listed in the category's filters; otherwise the
                // category's own type is used. With no first category, or no category found, the
                // result is "s".
                input.firstCategory?.let(CategoryRegistry::findCategoryOrMacro)?.let { category ->
                    input.adType.takeIf {
                        !it.contains(",") && it in category.filters
                    } ?: category.type
                } ?: "s"
            }

            val sanitizedLocation = async {
                val location = input.location
                // Only a zone location can change. For a macro category, or a category whose
                // supportsCityZones is false, it becomes a TownLocation with the same region,
                // province and town, dropping the zone. Every other case keeps the location as
                // given.
                if (location is ZoneLocation) {
                    input.firstCategory?.let(CategoryRegistry::findCategoryOrMacro)?.let { category ->
                        when (category) {
                            is MacroCategory -> TownLocation(
                                location.region,
                                location.province,
                                location.town
                            )
                            is Category2 -> {
                                if (!category.supportsCityZones) {
                                    TownLocation(
                                        location.region,
                                        location.province,
                                        location.town
                                    )
                                } else {
                                    location
                                }
                            }
                            else -> location
                        }
                    } ?: location
                } else {
                    location
                }
            }

            input.copy(
                adType = sanitizedAdType.await(),
                location = sanitizedLocation.await()
            )
        }
    }
}
