package com.fenlelia.houston.event

/**
 * Gives the id of each tracker event.
 */
fun interface UUIDStringFactory {
    fun createUUIDString(): String
}
