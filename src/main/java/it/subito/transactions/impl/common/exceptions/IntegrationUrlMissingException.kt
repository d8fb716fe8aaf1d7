package it.subito.transactions.impl.common.exceptions

/**
 * Thrown when an integration url is missing.
 */
internal class IntegrationUrlMissingException : IllegalStateException()
