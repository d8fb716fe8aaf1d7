/*
 * Retrofit declarations that read all of a user's saved-search channel settings and write one
 * setting by resource id. Failures come back as Either.Left instead of being thrown.
 */
package it.subito.savedsearches.impl.notificationsetting

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface NotificationChannelSettingApi {
    /**
     * Returns the whole list for the user in one call; incomplete entries are kept here and
     * filtered by the interactor.
     */
    @GET("/v1/notifications/users/{user_id}/channels/settings/saved_searches")
    suspend fun getNotificationChannelSettings(
        @Path("user_id") userId: String,
    ): Either<NetworkError2, NotificationChannelSettingList>

    @PUT("/v1/notifications/users/{user_id}/channels/settings/saved_searches/{resource_id}")
    suspend fun putNotificationChannelSetting(
        @Path("user_id") userId: String,
        @Path("resource_id") resourceId: String,
        @Body notificationChannelSetting: NotificationChannelSetting,
    ): Either<NetworkError2, Unit>
}
