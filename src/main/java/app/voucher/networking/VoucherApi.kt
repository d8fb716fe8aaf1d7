/*
 * Retrofit endpoint that POSTs a validation request for a voucher code, returning either a network
 * error or the response.
 */
package app.voucher.networking

import app.core.Either
import errors2.ApiError
import network.NetworkError as NetworkError2
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface VoucherApi {
    @POST("/v1/vouchers/validate/{voucher}")
    @ApiError(errorCode = "VOUCHER:ad-not-found")
    suspend fun validateVoucher(
        @Path(value = "voucher", encoded = true) voucher: String,
        @Body request: ValidateVoucherRequest
    ): Either<NetworkError2, ValidateVoucherResponse>
}
