/*
 * Treats a link as qso only when its qso parameter is exactly "true".
 */
package it.subito.deeplink.impl.search

class QsoDeepLinkMatcher : BooleanParamExtractor {
    override fun extractBoolean(queryStringParams: Map<String, Collection<String>>): Boolean =
        queryStringParams.stringParam("qso") == "true"
}
