/*
 * Holds private constants: a typing interval of 3000 and three integer codes for a user's blocked
 * or ongoing-integration state.
 */
package com.oblera.domain.messaging.ui.presenters;

public final class ConversationPresenterKt
{
  private static final int MAX_TYPING_INTERVAL = 3000;
  private static final int USER_HAS_INTEGRATION_ON_GOING = -1;
  private static final int USER_WAS_BLOCKED = 1;
  private static final int USER_WAS_NOT_BLOCKED = 0;
}
