/*
 * Picks the real-time agent once, at construction. A class check looks up the XMPP connection
 * agent by name. If it is found, an XMPP agent is built from services pulled off the messaging
 * locator. Otherwise the no-op agent is used. The XMPP agent gets a credentials repository that
 * combines two sources: a REST source built from the locator's builder and interceptor, and a
 * local source backed by shared preferences. Every getRtmAgent call returns the stored agent
 * unchanged.
 */
package com.oblera.domain.messaging;

import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.rtm.XmppConnectionAgent;
import com.oblera.domain.messaging.rtm.repository.XmppCredentialsRepository;
import com.oblera.domain.messaging.rtm.source.ApiXmppCredentialsDataSource;
import com.oblera.domain.messaging.rtm.source.InternalXmppCredentialsDataSource;
import com.oblera.domain.messaging.rtm.source.XmppCredentialsApiRest;
import com.oblera.domain.messaging.rtm.utils.ContextForegroundChecker;
import com.oblera.domain.messaging.rtm.utils.RetryPolicy;
import com.oblera.domain.messaging.utils.ClassChecker;

public final class McRtmObjectLocator implements RtmObjectLocator {

  /**
   * The class check looks the class up by this string, so it must stay in step with the XMPP
   * agent's real package name.
   */
  private static final String RTM_AGENT_CLASSPATH = "com.oblera.domain.messaging.rtm.XmppConnectionAgent";

  @Override public RtmAgent getRtmAgent() {
    return rtmAgent;
  }

  /**
   * Set once by either constructor and never replaced afterwards.
   */
  private final RtmAgent rtmAgent;

  // Falls back to a no-op agent when the XMPP agent is not on the classpath.
  public McRtmObjectLocator(final MessagingObjectLocator messagingObjectLocator) {
    this(new ClassChecker().isPresent(RTM_AGENT_CLASSPATH) ? provideXmppConnectionAgent(messagingObjectLocator) : new NullRtmAgent());
  }

  /**
   * Lets a caller inject any agent directly, skipping the class check and the XMPP wiring.
   */
  public McRtmObjectLocator(final RtmAgent rtmAgent) {
    this.rtmAgent = rtmAgent;
  }

  /**
   * Reached only when the class check succeeds. Each locator provide call runs at this point,
   * while the agent is being built.
   */
  private static XmppConnectionAgent provideXmppConnectionAgent(MessagingObjectLocator objectLocator) {
    // 1024 marks the eleventh argument as left to its default value.
    return new XmppConnectionAgent(
        new RetryPolicy(),
        objectLocator.provideRtmMessageBus(),
        provideXmppRepository(objectLocator),
        new ContextForegroundChecker(objectLocator.provideApplicationContext()),
        objectLocator.provideMessagesRepository(),
        objectLocator.provideConversationRepository(),
        objectLocator.provideBlockRepository(),
        objectLocator.provideAuthenticatedAgent(),
        ObservableExecutor.Companion.createIO(),
        objectLocator.provideRegisterToRtmEvents(),
        null,
        objectLocator.provideItemInformationExtractor(),
        1024,
        null);
  }

  /**
   * The remote and local credential sources are handed to the repository together; which one
   * answers a request is decided inside the repository.
   */
  private static XmppCredentialsRepository provideXmppRepository(final MessagingObjectLocator messagingObjectLocator) {
    final XmppCredentialsApiRest messagingRest = provideXmppRest(messagingObjectLocator);
    return new XmppCredentialsRepository(
        new ApiXmppCredentialsDataSource(messagingRest),
        new InternalXmppCredentialsDataSource(messagingObjectLocator.provideSharedPreferences()));
  }

  /**
   * The request interceptor is attached to the REST builder before the credentials API interface
   * is built from it.
   */
  private static XmppCredentialsApiRest provideXmppRest(final MessagingObjectLocator messagingObjectLocator) {
    return messagingObjectLocator.provideMessagingRestBuilder(messagingObjectLocator.provideRequestInterceptor())
        .build(XmppCredentialsApiRest.class);
  }
}
