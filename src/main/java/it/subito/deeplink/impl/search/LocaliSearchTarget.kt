package it.subito.deeplink.impl.search

/**
 * The "locali" path segment: the location comes from the link's lat, lon and rad parameters.
 */
internal data object LocaliSearchTarget
