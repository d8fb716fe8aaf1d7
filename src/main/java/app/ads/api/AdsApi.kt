package app.ads.api

interface AdsApi {
    /**
     * Both calls return Any, so callers must cast the result.
     */
    suspend fun fetchPage(page: Int, pageSize: Int): Any
    suspend fun fetchAdDetail(adId: String): Any
}
