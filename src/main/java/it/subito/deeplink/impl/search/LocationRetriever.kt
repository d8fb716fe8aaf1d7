package it.subito.deeplink.impl.search

import search3.Location2

interface LocationRetriever {
    /**
     * The location named by the link's path segments (or its lat, lon and rad parameters);
     * UnknownLocation when none resolves.
     */
    suspend fun retrieveLocation(friendlyName: List<String>, queryStringParams: Map<String, Collection<String>>): Location2
}
