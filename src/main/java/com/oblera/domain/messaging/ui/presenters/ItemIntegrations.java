/*
 * Immutable holder that pairs a conversation model with a boolean supplied at construction; both
 * fields are final and exposed only through getters, so a value never changes after creation.
 */
package com.oblera.domain.messaging.ui.presenters;

import com.oblera.domain.messaging.database.model.ConversationModel;

final class ItemIntegrations
{
  private final ConversationModel conversationModel;
  private final boolean isUnblockedUserAndAvailableNetwork;
  
  public ItemIntegrations(ConversationModel conversationModel, boolean isUnblockedUserAndAvailableNetwork)
  {
    this.conversationModel = conversationModel;
    this.isUnblockedUserAndAvailableNetwork = isUnblockedUserAndAvailableNetwork;
  }
  
  public final ConversationModel getConversationModel()
  {
    return this.conversationModel;
  }
  
  public final boolean isUnblockedUserAndAvailableNetwork()
  {
    return this.isUnblockedUserAndAvailableNetwork;
  }
}
