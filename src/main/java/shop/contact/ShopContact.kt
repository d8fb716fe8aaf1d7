/*
 * Holds shop contact form data. Every field, including those of each Tos entry, is nullable and
 * defaults to null.
 */
package shop.contact

data class ShopContact(
    val email: String? = null,
    val name: String? = null,
    val body: String? = null,
    val phone: String? = null,
    val sendCopy: Boolean? = null,
    val tos: List<Tos>? = null,
) {
    data class Tos(
        val isAccepted: Boolean? = null,
        val key: String? = null,
        val label: String? = null,
    )
}
