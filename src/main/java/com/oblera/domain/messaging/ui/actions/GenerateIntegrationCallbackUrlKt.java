/*
 * Concatenates the integration name directly onto the base callback URL constant.
 */
package com.oblera.domain.messaging.ui.actions;

public final class GenerateIntegrationCallbackUrlKt {
  public static final String prefixIntegrationCallbackUrl(String integrationName) {
    return GenerateIntegrationCallbackUrl.INTEGRATION_CALLBACK_VALUE + integrationName;
  }
}
