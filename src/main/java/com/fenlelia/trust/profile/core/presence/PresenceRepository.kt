/*
 * Serves PresenceDataSource by handing each poll, with its next-delay and failure callbacks,
 * unchanged to PresenceApi.updateStatus.
 */
package com.fenlelia.trust.profile.core.presence

internal class PresenceRepository(
  private val remoteDataStore: PresenceApi
) : PresenceDataSource {

  override fun pollPresence(
    userId: String,
    token: String,
    nextDelayMillis: (Long) -> Unit,
    failure: (Throwable) -> Unit
  ) = remoteDataStore.updateStatus(userId, token, nextDelayMillis, failure)
}
