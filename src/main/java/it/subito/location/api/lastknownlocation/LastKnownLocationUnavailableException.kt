/*
 * Exception with a fixed message and no cause, for an unavailable last known location.
 */
package it.subito.location.api.lastknownlocation

class LastKnownLocationUnavailableException : Exception("Last known location not available.", null)
