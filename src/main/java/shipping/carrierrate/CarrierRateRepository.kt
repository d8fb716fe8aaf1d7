package shipping.carrierrate

interface CarrierRateRepository {
    /**
     * Both arguments default to null, so callers may omit either one.
     */
    suspend fun fetchRates(
        destination: String? = null,
        shippingOption: String? = null,
    ): OperationResult
}
