/*
 * Declares the Retrofit call that fetches a user's message templates and the query names it sends.
 * MessageTemplateApiClient supplies the arguments and maps the MessageTemplateListApiResult that
 * comes back.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.messagetemplate

import com.fenlelia.messaging.core.conversation.data.datasource.dto.MessageTemplateListApiResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MessageTemplateApiRest {
    /**
     * The path placeholder is built from USER_ID and filled by userId. Retrofit leaves null query
     * arguments out of the URL, while itemId, itemType and partnerId are non-null and always sent.
     */
    @GET("api/hal/{$USER_ID}/templates")
    suspend fun getMessageTemplateList(
        @Path(USER_ID) userId: String,
        @Query(ITEM_ID) itemId: String,
        @Query(ITEM_TYPE) itemType: String,
        @Query(PARTNER_ID) partnerId: String,
        @Query(CONVERSATION_ID) conversationId: String?,
        @Query(MESSAGE_ID) messageId: String?,
        @Query(ITEM_CATEGORY_IDS) itemCategoryIds: String?,
        @Query(ITEM_OWNER_ID) itemOwnerId: String?,
        @Query(ITEM_OWNER_TYPE) itemOwnerType: String?,
        @Query(LOCALE) locale: String?,
        @Query(CLICKED_ID) clickTemplateId: String?
    ): MessageTemplateListApiResult
}

private const val USER_ID = "userId"

private const val ITEM_ID = "itemId"

private const val ITEM_TYPE = "itemType"

private const val PARTNER_ID = "partnerId"

private const val CONVERSATION_ID = "conversationId"

private const val MESSAGE_ID = "messageId"

/**
 * The category and owner parameters go out under ad-prefixed names, not the item prefix of their
 * constants.
 */
private const val ITEM_CATEGORY_IDS = "adCategoryIds"

private const val ITEM_OWNER_ID = "adOwnerId"

private const val ITEM_OWNER_TYPE = "adOwnerType"

private const val LOCALE = "locale"

private const val CLICKED_ID = "clickedId"
