package it.subito.deeplink.impl.search

interface LocationRetriever {
    /**
     * The result is nullable, so callers must handle links where no location resolves.
     */
    suspend fun geoByFriendlyName(locations: List<Location2>, queryParams: Map<String, List<String>>): Location2?
}
