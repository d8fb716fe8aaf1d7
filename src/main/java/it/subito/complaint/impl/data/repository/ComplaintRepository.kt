/*
 * Declares the complaint data source: reasons are read synchronously, while sending suspends and
 * reports failure as the Left side of an Either.
 */
package it.subito.complaint.impl.data.repository

import app.core.Either
import complaint2.Complaint
import complaint2.ComplaintReason
import it.subito.complaint.impl.data.exception.ComplaintCreationException

interface ComplaintRepository {
    fun getReasons(): ArrayList<ComplaintReason>

    suspend fun sendComplaint(
        adUrn: String,
        complaint: Complaint,
        twoFactorAuthToken: String?,
    ): Either<ComplaintCreationException, Unit>
}
