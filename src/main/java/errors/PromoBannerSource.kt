package errors

import app.core.Either

interface PromoBannerSource {
    /**
     * The banners of an entry point's page, for the given categories (none when null), or the
     * error of the fetch.
     */
    suspend fun fetchBanner(entryPoint: String, page: String, categories: List<String>?): Either<ErrorType, List<PromoBannerModel>>
}
