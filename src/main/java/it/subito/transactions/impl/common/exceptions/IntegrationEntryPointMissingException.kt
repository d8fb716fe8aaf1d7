package it.subito.transactions.impl.common.exceptions

/**
 * Thrown when an integration entry point is missing.
 */
internal class IntegrationEntryPointMissingException : IllegalStateException()
