/*
 * Inserts a partner and reads it back by the id the insert returns, through either a blocking
 * handler or a Single-returning handler. Both methods hand their handler a callback that receives
 * a MessagingPartnerDAO, and the handler's result comes back wrapped in Optional.
 */
package com.oblera.domain.messaging.database.dao.partner;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.PartnerModel;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InsertPartnerDAO {

    private final AtomicDatabaseHandler atomicDatabaseHandler;
    private final SingleDatabaseHandler singleDatabaseHandler;

    /**
     * Both handlers are required; a null argument makes the Kotlin parameter check throw before
     * any field is set.
     */
    public InsertPartnerDAO(AtomicDatabaseHandler atomicDatabaseHandler, SingleDatabaseHandler singleDatabaseHandler) {
        Intrinsics.checkParameterIsNotNull(atomicDatabaseHandler, "atomicDatabaseHandler");
        Intrinsics.checkParameterIsNotNull(singleDatabaseHandler, "singleDatabaseHandler");
        this.atomicDatabaseHandler = atomicDatabaseHandler;
        this.singleDatabaseHandler = singleDatabaseHandler;
    }

    public final AtomicDatabaseHandler getAtomicDatabaseHandler() {
        return this.atomicDatabaseHandler;
    }

    public final SingleDatabaseHandler getSingleDatabaseHandler() {
        return this.singleDatabaseHandler;
    }

    public final Optional<PartnerModel> executeAtomic(final PartnerModel partnerModel) {
        Intrinsics.checkParameterIsNotNull(partnerModel, "partnerModel");
        return this.atomicDatabaseHandler.executePartner(new Function1<MessagingPartnerDAO, PartnerModel>() {
            @Override
            public final PartnerModel invoke(MessagingPartnerDAO dao) {
                Intrinsics.checkParameterIsNotNull(dao, "dao");
                // The long from insertPartner is used as the local id for getPartner, so the
                // caller gets the stored row, including any generated id, rather than the model it
                // passed in.
                PartnerModel partner = dao.getPartner(dao.insertPartner(partnerModel));
                // A missing row right after the insert is treated as an error: throwNpe throws
                // instead of returning null through the handler.
                if (partner == null) {
                    Intrinsics.throwNpe();
                }
                return partner;
            }
        });
    }

    /**
     * Same insert-then-read as executeAtomic, but the callback goes to the single handler and the
     * outcome is delivered as a Single.
     */
    public final Single<Optional<PartnerModel>> executeSingle(final PartnerModel partnerModel) {
        Intrinsics.checkParameterIsNotNull(partnerModel, "partnerModel");
        return this.singleDatabaseHandler.executePartner(new Function1<MessagingPartnerDAO, PartnerModel>() {
            @Override
            public final PartnerModel invoke(MessagingPartnerDAO dao) {
                Intrinsics.checkParameterIsNotNull(dao, "dao");
                PartnerModel partner = dao.getPartner(dao.insertPartner(partnerModel));
                if (partner == null) {
                    Intrinsics.throwNpe();
                }
                return partner;
            }
        });
    }
}
