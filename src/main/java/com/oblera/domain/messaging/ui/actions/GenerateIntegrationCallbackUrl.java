/*
 * Builds an integration's callback URL by appending its name to a fixed base URL.
 */
package com.oblera.domain.messaging.ui.actions;

public final class GenerateIntegrationCallbackUrl {

  public static final String INTEGRATION_CALLBACK_VALUE = "http://api.messaging.example/integrations/";

  /**
   * Delegates to the helper. The base ends with a slash, so a name like "chat" becomes the base
   * followed by "chat", with no separator added.
   */
  public String execute(String integrationName) {
    return GenerateIntegrationCallbackUrlKt.prefixIntegrationCallbackUrl(integrationName);
  }

  public static final Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }
  }
}
