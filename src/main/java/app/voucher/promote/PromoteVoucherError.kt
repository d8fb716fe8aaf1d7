/*
 * Closed set of voucher promotion failures; two objects carry no data, while the other four carry
 * an info string.
 */
package app.voucher.promote

sealed interface PromoteVoucherError {
    data object GenericError : PromoteVoucherError
    data object NetworkError : PromoteVoucherError

    data class ValidationError(val info: String) : PromoteVoucherError

    data class Unauthorized(val info: String) : PromoteVoucherError

    data class TooManyRequestsError(val info: String): PromoteVoucherError

    data class VoucherNotFound(val info: String) : PromoteVoucherError
}
