package proximity

/** Why a shipping repository's request failed. */
sealed class ShippingRepositoryError {
    data object NetworkError : ShippingRepositoryError()
    data object ServiceError : ShippingRepositoryError()
}
