/*
 * Priced, named item tagged as either a paid option or a fee.
 */
package app.voucher.promote

data class PromoteItem(
    val price: Int,
    val name: String,
    val type: PromoteItemType,
) {
    enum class PromoteItemType {
        PAID_OPTION, FEE
    }
}
