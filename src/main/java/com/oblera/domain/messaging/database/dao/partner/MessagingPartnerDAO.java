/*
 * Declares the Room data access surface for the partners table as SQL constants and abstract
 * reads, an insert, an update, a bulk delete and a block-flag change. A partner is found by local
 * id, by user server id, or through a conversation keyed by local or server id. Results come as
 * Flowable, Single or plain values.
 */
package com.oblera.domain.messaging.database.dao.partner;

import com.oblera.domain.messaging.database.model.PartnerModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

public abstract class MessagingPartnerDAO {
    public static final String DELETE_FROM_PARTNERS = "delete from partners";
    /**
     * Two-step lookup: the conversation's partnerId column holds the local partners.id, which the
     * outer query matches; limit 1 keeps the result to a single row.
     */
    public static final String GET_PARTNER_FROM_LOCAL_CONVERSATION_ID = "select * from partners where id in (select partnerId from conversations where id = :conversationId) limit 1";
    public static final String GET_PARTNER_FROM_CONVERSATION_SERVER_ID = "select * from partners where id in (select partnerId from conversations where conversationId == :serverConversationId) limit 1";
    /**
     * Same query as GET_PARTNER_FROM_SERVER_ID but with the placeholder :id, so a Room method
     * using it must name its parameter id.
     */
    private static final String GET_PARTNER_FROM_USER_ID = "select * from partners where userServerId == :id limit 1";
    public static final String GET_PARTNER_FROM_SERVER_ID = "select * from partners where userServerId == :partnerId limit 1";
    /**
     * Not limited, so every row sharing that userServerId gets the new isBlock value.
     */
    public static final String UPDATE_PARTNERS_SET_IS_BLOCK_BLOCKED_WHERE_USER_SERVER_ID_PARTNER_ID = "update partners set isBlock = :blocked where userServerId = :partnerId";

    public abstract Single<PartnerModel> getPartnerSingleFromConversationId(final String serverConversationId);

    public abstract PartnerModel getPartnerFromConversationId(final String serverConversationId);

    public abstract Flowable<PartnerModel> getPartnerFlowableFromConversationId(String serverConversationId);

    /**
     * Unlike the String overloads of the same name, this takes the local conversation id and
     * returns a Flowable.
     */
    public abstract Flowable<PartnerModel> getPartnerFromConversationId(final long conversationId);

    public abstract PartnerModel getPartnerFromPartnerId(final String partnerId);

    public abstract Flowable<PartnerModel> getPartnerFlowable(final String partnerId);

    public abstract PartnerModel getPartnerAtomic(final String partnerId);

    public abstract PartnerModel getPartnerAtomic(final String partnerId, final long id);

    public abstract Single<PartnerModel> getPartnerSingleFromPartnerId(final String partnerId);

    public abstract Single<PartnerModel> getPartnerSingleFromLocalDatabaseId(long id);

    public abstract PartnerModel getPartner(long id);

    public abstract Single<PartnerModel> getPartnerSingle(final String partnerId);

    public abstract long insertPartner(final PartnerModel partnerModel);

    public abstract int updatePartner(final PartnerModel partnerModel);

    public abstract int deleteAllPartners();

    public abstract int markAsBlocked(String partnerId, boolean blocked);


}
