package search2

import search3.TownLocation

/**
 * The towns that the user picked, most recent first as the store returns them.
 */
interface TownSearchHistory {
    suspend fun save(item: TownLocation)

    suspend fun getAll(): List<TownLocation>
}
