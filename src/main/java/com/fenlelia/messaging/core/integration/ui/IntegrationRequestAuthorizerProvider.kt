/*
 * Keeps authorizers keyed by integration name plus an optional fallback authorizer. Both setters
 * return the provider itself so registrations can be chained. A lookup falls back to the default
 * when no name matches.
 */
package com.fenlelia.messaging.core.integration.ui

class IntegrationRequestAuthorizerProvider(
    private val integrationsRequestAuthorizer: HashMap<String, IntegrationRequestAuthorizer> = HashMap(),
    private var defaultIntegrationRequestAuthorizer: IntegrationRequestAuthorizer? = null
) {
  fun addIntegrationRequestAuthorizer(
      integrationName: String,
      integrationRequestAuthorizer: IntegrationRequestAuthorizer
  ): IntegrationRequestAuthorizerProvider {
    // Registering a name again replaces its earlier authorizer.
    integrationsRequestAuthorizer[integrationName] = integrationRequestAuthorizer
    return this
  }

  /**
   * A null or unregistered name yields the default, which stays null until
   * setDefaultIntegrationRequestAuthorizer is called.
   */
  fun getRequestAuthorizer(integrationName: String?): IntegrationRequestAuthorizer? =
      integrationsRequestAuthorizer[integrationName] ?: defaultIntegrationRequestAuthorizer

  fun setDefaultIntegrationRequestAuthorizer(
      integrationRequestAuthorizer: IntegrationRequestAuthorizer
  ): IntegrationRequestAuthorizerProvider {
    defaultIntegrationRequestAuthorizer = integrationRequestAuthorizer
    return this
  }
}
