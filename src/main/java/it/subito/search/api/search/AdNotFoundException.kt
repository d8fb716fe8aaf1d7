/*
 * Unchecked exception whose message embeds the urn of the missing ad.
 */
package it.subito.search.api.search

class AdNotFoundException(private val urn: String) :
    RuntimeException("Ad with urn $urn not found")
