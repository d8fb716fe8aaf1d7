/*
 * Account kinds, each carrying an integer code: 0 or 1.
 */
package shipping.proximity

enum class AccountType(val value: Int) {
    TUTTO_SUBITO(0),
    PRIVATE(1),
    ;

    companion object
}
