package it.subito.transactions.impl.common.exceptions

/**
 * Thrown when an integration url is not valid or properly formatted.
 */
internal class IntegrationUrlMalformedException(reason: String) : IllegalArgumentException(reason)
