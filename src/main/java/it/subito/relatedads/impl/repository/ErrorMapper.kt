package it.subito.relatedads.impl.repository

import app.ads.related.RelatedAdsLoader
import retrofit2.HttpException
import java.io.IOException

/**
 * Util method to transform an error into a [RelatedAdsLoader.LoadError].
 */
fun Throwable.toFailure(): RelatedAdsLoader.LoadError =
    when (this) {
        is IOException -> RelatedAdsLoader.LoadError.NetworkError
        is HttpException -> RelatedAdsLoader.LoadError.HttpError(code())
        else -> RelatedAdsLoader.LoadError.GenericError
    }
