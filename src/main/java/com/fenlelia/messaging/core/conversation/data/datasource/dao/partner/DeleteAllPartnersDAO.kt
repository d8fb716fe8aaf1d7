/*
 * Removes every row from the partners table through the DAO.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.partner

class DeleteAllPartnersDAO(
    private val partnerDao: MessagingPartnerDAO
) {
    suspend fun execute() {
        partnerDao.deleteAllPartners()
    }
}
