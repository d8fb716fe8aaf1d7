/*
 * Enum whose constants each carry a lowercase string value.
 */
package app.transactions.domain

enum class DeliveryPointType(val value: String) {
    USER_ADDRESS(value = "user_address"),
    SERVICE_POINT(value = "service_point"),
}
