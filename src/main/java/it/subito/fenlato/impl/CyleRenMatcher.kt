/*
 * Reports whether any item in the list has the given sellerId; an empty list gives false.
 */
package it.subito.fenlato.impl

import badge.CyleRen

internal fun List<CyleRen>.containsSeller(
    sellerId: String,
): Boolean = any { cyleRen ->
    cyleRen.sellerId == sellerId
}
