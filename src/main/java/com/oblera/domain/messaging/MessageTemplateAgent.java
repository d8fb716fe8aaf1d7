/*
 * Fetches the message template list for the current session. The caller is told only whether the
 * call succeeded, because the repository's actual result is discarded.
 */
package com.oblera.domain.messaging;

import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.model.MessageTemplateRequest;
import com.oblera.domain.messaging.repositories.repository.MessageTemplateRepository;
import com.oblera.domain.messaging.usecases.CloseSession;
import com.oblera.domain.messaging.utils.Mockable;

import io.reactivex.Single;

@Mockable
public class MessageTemplateAgent implements CloseSession {
  private final MessageTemplateRepository messageTemplateRepository;
  private final AuthenticatedAgent authenticatedAgent;

  public MessageTemplateAgent(final MessageTemplateRepository messageTemplateRepository,
      final AuthenticatedAgent authenticatedAgent) {
    this.messageTemplateRepository = messageTemplateRepository;
    this.authenticatedAgent = authenticatedAgent;
  }

  /**
   * Hands this agent to the default closeSession body held in CloseSession.DefaultImpls.
   */
  @Override public void closeSession() {
    CloseSession.DefaultImpls.closeSession(this);
  }

  public Single<Boolean> getMessageTemplateList(final MessageTemplateRequest messageTemplateRequest) {
    // The authenticated agent supplies the session whose id is passed to the repository. Any value
    // the repository returns is mapped to true, so the Single yields true on success and carries
    // the error on failure.
    return authenticatedAgent.executeSingleWithSession(session -> messageTemplateRepository
        .getMessageTemplateList(session.getId(), messageTemplateRequest)).map(b -> true);
  }
}
