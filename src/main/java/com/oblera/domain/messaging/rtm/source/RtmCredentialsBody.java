/*
 * Request body holding a single integer priority; it is sent as the JSON body of the credentials
 * POST in XmppCredentialsApiRest.
 */
package com.oblera.domain.messaging.rtm.source;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RtmCredentialsBody {

  private final int priority;

  public RtmCredentialsBody(int priority) {
    this.priority = priority;
  }

  // Default-argument constructor: bit 0 of mask selects the default priority of 1
  public RtmCredentialsBody(int priority, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    this((mask & 1) != 0 ? 1 : priority);
  }

  public final int getPriority() {
    return this.priority;
  }

  /**
   * Calls this(0, 1, null). Since mask & 1 is 1, priority becomes 1, and the 0 is discarded.
   */
  public RtmCredentialsBody() {
    this(0, 1, null);
  }
}
