/*
 * Lists seller types, each with a fixed string value.
 */
package ads2

enum class SellerType(val value: String) {
    PRIVATE("privato"),
    IMPRESAPIU("impresa-piu"),
    OTHERS("azienda-non-pro");

    companion object
}
