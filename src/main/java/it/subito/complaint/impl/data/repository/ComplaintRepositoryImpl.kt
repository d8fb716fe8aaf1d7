/*
 * Builds complaint reasons from the evaluated AdComplaintToggle and submits complaints through
 * ComplaintApi. getReasons turns each toggle entry into a ComplaintReason; sendComplaint converts
 * the domain complaint into a NetworkComplaint, adds an optional bearer header and maps API errors
 * into ComplaintCreationException.
 */
package it.subito.complaint.impl.data.repository

import app.complaint.errors.ComplaintCreationErrorMapper
import app.core.Either
import resources.ResourcesProvider
import complaint.ComplaintApi
import complaint.NetworkComplaint
import complaint2.Complaint
import complaint2.ComplaintReason
import it.subito.complaint.impl.data.exception.ComplaintCreationException
import toggles.addetail.AdComplaintToggle

internal class ComplaintRepositoryImpl(
    private val resourcesProvider: ResourcesProvider,
    private val complaintService: ComplaintApi,
    private val adComplaintConfigToggle: AdComplaintToggle,
    private val errorMapper: ComplaintCreationErrorMapper,
) : ComplaintRepository {

    override fun getReasons(): ArrayList<ComplaintReason> {
        val reasons = adComplaintConfigToggle.evaluate().reasons
        // The list is presized to the reason count, and a null key or title becomes an empty
        // string, so every toggle entry yields one reason.
        return reasons.mapTo(ArrayList(reasons.size)) { reason ->
            ComplaintReason(
                key = reason.key.orEmpty(),
                title = reason.title.orEmpty(),
            )
        }
    }

    override suspend fun sendComplaint(
        adUrn: String,
        complaint: Complaint,
        twoFactorAuthToken: String?,
    ): Either<ComplaintCreationException, Unit> {
        // With no token the header stays null; a token abc gives the header Bearer abc.
        val twoFactorAuthHeader = twoFactorAuthToken?.let { token -> "Bearer $token" }
        val networkComplaint = NetworkComplaint(
            adUrn = adUrn,
            reason = complaint.reason.key,
            description = complaint.description,
            email = complaint.email,
        )

        // Success passes through unchanged; only the error side is translated by the mapper.
        return when (val response = complaintService.submitComplaint(twoFactorAuthHeader, networkComplaint)) {
            is Either.Right -> Either.Right(response.value)
            is Either.Left -> Either.Left(errorMapper.toComplaintCreationException(response.value))
        }
    }
}
