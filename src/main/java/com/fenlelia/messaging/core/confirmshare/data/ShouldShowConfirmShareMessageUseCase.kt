/*
 * Decides whether to show a confirm-share prompt for a message text. execute applies three checks
 * that need no text scan: a constructor flag, a category filter and whether the prompt was already
 * shown for the request. Only after those pass does it scan the text for a phone-number pattern.
 * The scan needs a resolvable user id and records an experiment event on each match. The final
 * answer comes from the enabled use case.
 */
package com.fenlelia.messaging.core.confirmshare.data

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ExperimentsRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import java.util.concurrent.CancellationException

class ShouldShowConfirmShareMessageUseCase(
    private val getUserIdUseCase: GetUserIdUseCase,
    private val activeConfirmShareMessage: Boolean,
    private val confirmShareMessageDatasource: ConfirmShareMessageDatasource,
    private val validCategoryIds: List<String>,
    private val isConfirmShareMessageEnabledUseCase: IsConfirmShareMessageEnabledUseCase,
    private val experimentsRepository: ExperimentsRepository,
) {
    private val phoneNumberRegex: Regex =
        """(\D\s|^)((\+|00)?3\s*?[0-9]{1}|351|0[8496]{1}|6|7|9)(\s*?\d\D?){7,13}(\s\D|${'$'})""".toRegex()

    private suspend fun containsPhoneNumber(text: String, request: ConversationRequest): Boolean {
        // Any failure to resolve the user id except cancellation counts as "no user"
        val currentUserId = try {
            getUserIdUseCase()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            null
        } ?: return false
        // Tracking fires on every match, even when the enabled use case later returns false.
        return phoneNumberRegex.containsMatchIn(text).also {
            if (it) {
                experimentsRepository.track(
                    "senza_paura_phone_number_detected",
                    ConfirmShareMessageExperimentKeys.buildEntityId(
                        currentUserId,
                        request
                    ),
                    currentUserId
                )
            }
        }
    }

    private fun hasValidCategory(verticalUuids: List<String>): Boolean {
        // An empty validCategoryIds list disables filtering; a non-empty list paired with empty
        // verticalUuids yields false.
        return validCategoryIds.isEmpty() || verticalUuids.any { it in validCategoryIds }
    }

    suspend fun execute(
        text: String,
        request: ConversationRequest,
        verticalUuids: List<String>,
    ): Boolean {
        // Short-circuiting keeps the user-id lookup and tracking from running when any check
        // fails.
        if (!activeConfirmShareMessage ||
            !hasValidCategory(verticalUuids) ||
            confirmShareMessageDatasource.isShown(request)
        ) {
            return false
        }
        return if (containsPhoneNumber(text, request)) {
            isConfirmShareMessageEnabledUseCase.execute(request)
        } else {
            false
        }
    }
}
