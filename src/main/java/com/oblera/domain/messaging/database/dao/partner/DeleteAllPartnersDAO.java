/*
 * Deletes every partner row through the single-shot database handler and reports completion as an
 * Optional holding true.
 */
package com.oblera.domain.messaging.database.dao.partner;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

import io.reactivex.Single;

@AutoValue
public abstract class DeleteAllPartnersDAO {

    public static DeleteAllPartnersDAO create(SingleDatabaseHandler singleDatabaseHandler) {
        return new AutoValue_DeleteAllPartnersDAO(singleDatabaseHandler);
    }

    public Single<Optional<Boolean>> execute() {
        // Deferred so each subscription runs its own delete; the row count is dropped, so true
        // arrives even when no rows existed.
        return Single.defer(() -> singleDatabaseHandler()
                .executePartner(MessagingPartnerDAO::deleteAllPartners)
                .map(integer -> Optional.of(true)));
    }

    abstract SingleDatabaseHandler singleDatabaseHandler();
}
