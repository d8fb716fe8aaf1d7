/*
 * Two-state result marking billing info as valid or invalid.
 */
package app.billing

enum class BillingInfoStatus {
    VALID_BILLING_INFO, INVALID_BILLING_INFO;
}
