package fees.summary

/**
 * All prices are preformatted strings built by FeeSummaryUseCase.
 */
data class SummaryItemModel(
    val title: String, // Row label
    val price: String, // Price to pay
    val originalPrice: String, // Price before any discount
    val discount: String? // Discount, only if originalPrice != price
)
