/*
 * Declares how stored conversations are read. Each result is wrapped in Optional, so a missing
 * conversation arrives as a value rather than an error. One method gives a one-shot Single; the
 * others give Flowable streams.
 */
package com.oblera.domain.messaging.repositories.source;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.ConversationModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface ConversationDataSource {

  @NotNull
  Single<Optional<ConversationModel>> getConversationSingleFromDatabase(@NotNull ConversationRequest request);

  @NotNull
  Flowable<Optional<ConversationModel>> getConversationFromDatabase(@NotNull ConversationRequest request);

  /**
   * This overload looks up the conversation by its local numeric id instead of a request object.
   */
  @NotNull
  Flowable<Optional<ConversationModel>> getConversationFromDatabase(long localConversationId);
}
