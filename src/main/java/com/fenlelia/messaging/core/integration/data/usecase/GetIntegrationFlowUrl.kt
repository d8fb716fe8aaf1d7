/*
 * Fetches the URL that starts an integration's flow for the current user and returns the outcome
 * as a Result instead of throwing.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.integration.data.datasource.IntegrationAuthRepository
import java.util.concurrent.CancellationException

class GetIntegrationFlowUrl(
    private val integrationAuthRepository: IntegrationAuthRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
) {
    suspend fun execute(
        agentId: String,
        providerName: String,
        integrationName: String,
        tempUserToken: String,
    ): Result<String> {
        // The user ID is read at call time, so a failure in getUserIdUseCase, like a failure in
        // the repository, becomes Result.failure instead of reaching the caller.
        return try {
            Result.success(
                integrationAuthRepository.getIntegrationFlowUrl(
                    getUserIdUseCase.invoke(),
                    agentId,
                    providerName,
                    integrationName,
                    tempUserToken,
                )
            )
        } catch (e: Throwable) {
            // Cancellation is propagated instead of being wrapped as a failure
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
