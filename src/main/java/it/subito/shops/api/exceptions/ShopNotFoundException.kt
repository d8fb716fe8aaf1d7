/*
 * Thrown when no shop matches the given shop id.
 */
package it.subito.shops.api.exceptions

class ShopNotFoundException(shopId: String) : RuntimeException("No shop with id $shopId was found")
