/*
 * Holds the identifiers that describe one conversation as an immutable value, read through the
 * ConversationInfo getters. Only the partner id is marked not-null, so the item id, item type and
 * conversation id may all be absent.
 */
package com.oblera.domain.messaging.repositories.source;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessagingConversationInfo implements ConversationInfo {

  @Nullable
  private final String itemId;
  @Nullable
  private final String itemType;
  @NotNull
  private final String partnerId;
  @Nullable
  private final String conversationId;

  @Nullable
  @Override
  public String getItemId() {
    return this.itemId;
  }

  @Nullable
  @Override
  public String getItemType() {
    return this.itemType;
  }

  @Nullable
  @Override
  public String getConversationId() {
    return this.conversationId;
  }

  @NotNull
  @Override
  public String getPartnerId() {
    return this.partnerId;
  }

  /**
   * In the parameter list conversationId comes before partnerId, unlike the field order.
   * Positional callers must pass them in this order or the two strings swap.
   */
  public MessagingConversationInfo(@Nullable String itemId, @Nullable String itemType, @Nullable String conversationId, @NotNull String partnerId) {
    super();
    this.itemId = itemId;
    this.itemType = itemType;
    this.conversationId = conversationId;
    this.partnerId = partnerId;
  }
}
