/*
 * Passes partner updates and block flag changes to the DAO.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.partner

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel

class UpdatePartnerDAO(
    private val partnerDao: MessagingPartnerDAO
) {
    suspend fun execute(
        model: PartnerModel
    ): PartnerModel {
        // The row count is dropped, so the input model is returned even when no row matched.
        partnerDao.updatePartner(model)
        return model
    }

    suspend fun markAsBlocked(partnerId: String?, blocked: Boolean) {
        partnerDao.markAsBlocked(partnerId, blocked)
    }
}
