/*
 * Two kinds of agreement: terms of service and purchase.
 */
package promote.api

enum class AgreementType {
    TERMS_OF_SERVICE,
    PURCHASE,
}
