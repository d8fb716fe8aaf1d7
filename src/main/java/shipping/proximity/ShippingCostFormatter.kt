package shipping.proximity

/** Writes a shipping cost, given as a decimal number in text, as the price the user reads. */
interface ShippingCostFormatter {
    fun format(price: String?): String
}
