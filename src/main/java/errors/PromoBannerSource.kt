package errors

interface PromoBannerSource {
    /**
     * Suspending lookup. A null result means there is no banner, and items may itself be null.
     */
    suspend fun fetchBanner(code: String, description: String, items: List<*>?): PromoBannerModel?
}
