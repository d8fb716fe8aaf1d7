/*
 * Thin facade over the partner repository. Each lookup passes its argument straight through and
 * returns the repository's stream unchanged, as a Single, Flowable or Observable of an Optional
 * partner. The AutoValue subclass stores the repository and an execution context. The public
 * factory gives the context an IO default.
 */
package com.oblera.domain.messaging;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.repositories.repository.PartnerRepository;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

@AutoValue
public abstract class PartnerAgent {

  public static PartnerAgent create(PartnerRepository partnerRepository) {
    return create(partnerRepository, ExecutionContext.Companion.createIo());
  }

  /**
   * Package-private, so only code in this package can supply its own execution context.
   */
  static PartnerAgent create(PartnerRepository partnerRepository, ExecutionContext executionContext) {
    return new AutoValue_PartnerAgent(partnerRepository, executionContext);
  }

  abstract PartnerRepository partnerRepository();

  abstract ExecutionContext executionContext();

  public Single<Optional<PartnerModel>> getSinglePartner(ConversationRequest request) {
    return partnerRepository().getSinglePartner(request);
  }

  /**
   * Takes a numeric local database id, while getPartner takes a string partner id.
   */
  public Single<Optional<PartnerModel>> getSinglePartnerFromLocalDatabaseId(long localDatabaseId) {
    return partnerRepository().getSinglePartnerFromLocalDatabaseId(localDatabaseId);
  }

  public Flowable<Optional<PartnerModel>> getPartner(String partnerId) {
    return partnerRepository().getPartner(partnerId);
  }

  /**
   * Two overloads share this name. A numeric conversation id yields a Flowable and a string id
   * yields an Observable. Java picks the overload from the argument's static type.
   */
  public Flowable<Optional<PartnerModel>> getPartnerFromConversationId(long conversationId) {
    return  partnerRepository().getPartnerFromConversationId(conversationId);
  }

  public Observable<Optional<PartnerModel>> getPartnerFromConversationId(String conversationId) {
    return partnerRepository().getPartnerFromConversationId(conversationId);
  }
}
