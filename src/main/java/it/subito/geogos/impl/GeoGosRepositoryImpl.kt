/*
 * Serves zip codes from a local store, and zip codes and geo suggestions from a remote source, as
 * domain types with normalized errors. Local reads only map stored entities to ZipCode.
 * requestPage fetches a remote page, keeps only complete entries, writes them to the local store
 * and then returns them. The other remote calls pass results through unchanged or filtered, and
 * turn each failure into a Throwable and then into a Failure.
 */
package it.subito.geogos.impl

import app.core.Either
import network.kind.ConnectionKind
import app.result.Failure
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.geogos.api.model.GeoSuggestions
import it.subito.geogos.api.model.zipcode.ZipCode
import it.subito.geogos.impl.local.GeoGosLocalDataSource
import it.subito.geogos.impl.remote.GeoGosRemoteDataSource
import search3.TownLocation
import search3.toLocation
import network.HttpError
import repository.GeoGosRepository
import retrofit2.HttpException
import app.geo.ZipCodeEntity

class GeoGosRepositoryImpl internal constructor(
  private val geoGosLocalDataSource: GeoGosLocalDataSource,
  private val geoGosRemoteDataSource: GeoGosRemoteDataSource
) : GeoGosRepository {

  /**
   * Shared by both local reads, so a change to the ZipCode field order must be made only here.
   */
  private fun toZipCodes(list: List<ZipCodeEntity>): List<ZipCode> {
    return list.map { ZipCode(it.province, it.town, it.zipCode) }
  }

  override suspend fun requestData(query: String): List<ZipCode> {
    val list = geoGosLocalDataSource.getZipCodes(query)
    return toZipCodes(list)
  }

  override suspend fun getAllZipCodes(): List<ZipCode> {
    val list = geoGosLocalDataSource.getZipCodes(query = null)
    return toZipCodes(list)
  }

  override suspend fun requestPage(query: String, page: Int): Either<ConnectionKind, List<ZipCode>> {
    return when (val result = geoGosRemoteDataSource.getZipCodes(query, page)) {
      is Either.Left -> {
        // Any HttpError left value becomes NetworkKind and every other error becomes GenericKind;
        // the original error value is not kept.
        val kind = if (result.value is HttpError) {
          ConnectionKind.NetworkKind.instance
        } else {
          ConnectionKind.GenericKind.instance
        }
        Either.Left(kind)
      }
      is Either.Right -> {
        // Only complete entries are kept; they are cached locally before being returned.
        val zipCodes: List<ZipCode> = result.value.mapNotNull { model ->
          val province = model.province ?: return@mapNotNull null
          val town = model.town ?: return@mapNotNull null
          // For example, a model with a province and town but a null zipCode yields null and is
          // dropped, so the returned list can be shorter than the remote page.
          val zipCode = model.zipCode ?: return@mapNotNull null
          ZipCode(province, town, zipCode)
        }

        val zipCodesEntities: List<ZipCodeEntity> = zipCodes.map {
          ZipCodeEntity(it.province, it.town, it.zipCode)
        }

        // Saving finishes before the result is returned, so if the save throws, the page is not
        // returned either.
        geoGosLocalDataSource.saveZipCodes(ArrayList(zipCodesEntities))
        Either.Right(zipCodes)
      }
    }
  }

  override suspend fun requestItem(name: String, friendlyName: String?, page: Int): Either<Failure, GeoSuggestions> {
    return geoGosRemoteDataSource.geoByFriendlyName(name, friendlyName, page)
      .mapLeftToThrowable()
      .mapLeft { it.toRepositoryError() }
  }

  /**
   * Only suggestions whose location converts to a TownLocation are kept, and null values give an
   * empty list rather than a failure.
   */
  internal suspend fun searchTownByQuery(query: String, page: Int): Either<Failure, List<TownLocation>> {
    return geoGosRemoteDataSource.geoAutocomplete(query, page)
      .map { suggestions -> suggestions.values?.mapNotNull { it.toLocation() as? TownLocation } ?: emptyList() }
      .mapLeftToThrowable()
      .mapLeft { it.toRepositoryError() }
  }

  suspend fun searchZipCodeByQuery(query: String, page: Int): Either<Failure, GeoSuggestions> {
    return geoGosRemoteDataSource.geoAutocomplete(query, page)
      .mapLeftToThrowable()
      .mapLeft { it.toRepositoryError() }
  }

  /**
   * Only HttpException becomes Network; requestPage instead checks for HttpError when classifying
   * its failures.
   */
  private fun Throwable.toRepositoryError(): Failure {
    return when (this) {
      is HttpException -> Failure.Network(this)
      else -> Failure.Generic(this)
    }
  }
}
