/*
 * Inserts a partner and rereads it by the returned row id. A duplicate userServerId is ignored and
 * yields -1, which finds no row, so the input model comes back.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.partner

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import kotlinx.coroutines.flow.first

class InsertPartnerDAO(
    val partnerDao: MessagingPartnerDAO
) {
    suspend fun execute(model: PartnerModel): PartnerModel {
        val partnerId = partnerDao.insertPartner(model)

        val insertedModel: PartnerModel? = partnerDao.getPartner(partnerId).first()

        return insertedModel ?: model
    }
}
