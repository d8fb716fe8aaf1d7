/*
 * Lets callers authorize an integration URL and supply extra HTTP headers.
 */
package com.fenlelia.messaging.core.integration.ui

interface IntegrationRequestAuthorizer {

    fun authorizeRequest(url: String): String?

    fun additionalHttpHeaders(): Map<String, String>?
}
