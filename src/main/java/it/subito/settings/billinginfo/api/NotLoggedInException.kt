/*
 * Singleton exception with no message; every throw shares one instance.
 */
package it.subito.settings.billinginfo.api

object NotLoggedInException : Exception()
