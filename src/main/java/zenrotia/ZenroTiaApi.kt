/*
 * Retrofit service for car data. It fetches either a specific version, addressed by brand, model
 * and version path segments, or the latest version for a version code and registration year and
 * month. Both are suspend functions declared to return Either of NetworkError or InfocarResponse.
 */
package zenrotia

import addetail.infocar.InfocarResponse
import app.core.Either
import network.NetworkError
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ZenroTiaApi {

    @GET("/v1/cars/brands/{brand}/models/{model}/versions/{version}")
    suspend fun fetchVersion(
            @Path("brand") brand: String,
            @Path("model") model: String,
            @Path("version") version: String
    ): Either<NetworkError, InfocarResponse>

    /**
     * Sent as query parameters, for example version_code=abc&reg_year=2019&reg_month=3.
     */
    @GET("/v1/cars/latest-version")
    suspend fun fetchLatestVersion(
            @Query("version_code") versionCode: String,
            @Query("reg_year") regYear: Int,
            @Query("reg_month") regMonth: Int
    ): Either<NetworkError, InfocarResponse>
}
