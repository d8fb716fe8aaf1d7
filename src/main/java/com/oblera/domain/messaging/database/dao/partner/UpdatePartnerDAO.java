/*
 * Updates a partner through either the blocking or the Single-returning database handler, and sets
 * a partner's block flag through the blocking handler.
 */
package com.oblera.domain.messaging.database.dao.partner;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.PartnerModel;

import io.reactivex.Single;

@AutoValue
public abstract class UpdatePartnerDAO {
    abstract AtomicDatabaseHandler atomicDatabaseHandler();

    abstract SingleDatabaseHandler singleDatabaseHandler();

    public static UpdatePartnerDAO create(AtomicDatabaseHandler atomicDatabaseHandler, SingleDatabaseHandler singleDatabaseHandler) {
        return new AutoValue_UpdatePartnerDAO(atomicDatabaseHandler, singleDatabaseHandler);
    }

    public Optional<PartnerModel> executeAtomic(final PartnerModel partnerModel) {
        // Returns the caller's model unchanged and drops the update count, so the Optional holds
        // the same object even when no row matched.
        return atomicDatabaseHandler().executePartner(messagingPartnerDAO -> {
            messagingPartnerDAO.updatePartner(partnerModel);
            return partnerModel;
        });
    }

    public Single<Optional<PartnerModel>> executeSingle(PartnerModel partnerModel) {
        return singleDatabaseHandler().executePartner(messagingPartnerDAO -> {
            messagingPartnerDAO.updatePartner(partnerModel);
            return partnerModel;
        });
    }

    /**
     * Whatever the handler returns is discarded, so callers get no row count and no sign of
     * whether the partner existed.
     */
    public void markAsBlocked(String partnerId, boolean blocked) {
        atomicDatabaseHandler().executePartner(messagingPartnerDAO -> messagingPartnerDAO.markAsBlocked(partnerId, blocked));
    }
}
