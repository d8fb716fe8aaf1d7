/*
 * Thrown when no shop is linked to the given user id.
 */
package it.subito.shops.api.exceptions

class UserShopNotFoundException(userId: String) : RuntimeException("No shop with user id $userId was found")
