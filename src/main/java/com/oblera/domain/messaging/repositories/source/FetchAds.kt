/*
 * Adds item details to conversations. It takes each conversation's item id, asks the ad provider
 * once for the distinct ids, and matches the returned items back to conversations using the same
 * id extractor. The result is one list, in the original order, where each conversation carries
 * either the matched item's data or empty item fields.
 */
package com.oblera.domain.messaging.repositories.source

import com.oblera.domain.messaging.AdProvider
import com.oblera.domain.messaging.model.ItemDataUi
import com.oblera.domain.messaging.repositories.model.api.ConversationResult
import com.oblera.domain.messaging.repositories.model.api.InboxApiResult
import com.oblera.domain.messaging.utils.ItemInformationExtractor
import io.reactivex.Observable

class FetchAds(
    private val adsProvider: AdProvider<out ItemDataUi>,
    private val itemInformationExtractor: ItemInformationExtractor
) {

    fun execute(inboxApiResult: InboxApiResult): Observable<List<ConversationResult>> =
        executeMessages(inboxApiResult.conversationApiResultList?.conversationApiResults)


    /**
     * A null list emits a single empty list. If the provider fails, the stream emits the input
     * list unchanged instead of an error.
     */
    fun executeMessages(conversationList: List<ConversationResult>?): Observable<List<ConversationResult>> =
        conversationList?.let {
            val itemIdList = conversationList.map { itemInformationExtractor.itemId(it) }
            // Duplicate ids are dropped before the request, so three conversations with ids [a, a,
            // b] ask for [a, b]. Every conversation is still mapped, so the size and order of the
            // output match the input.
            adsProvider.provideAdsFromList(itemIdList.distinct())
                .map { itemList ->
                    conversationList.map {
                        // The first provided item whose extracted id equals the conversation's id
                        // is used. With no match, the conversation gets null price, image, name
                        // and integration list, and a false flag.
                        itemList
                            .firstOrNull { item -> itemInformationExtractor.itemId(item) == itemInformationExtractor.itemId(it) }
                            ?.run {
                                it.copyItem(
                                    itemPrice,
                                    itemImage,
                                    itemName,
                                    itemIntegrationList,
                                    true
                                )
                            }
                            ?: it.copyItem(null, null, null, null, false)
                    }
                }
                .onErrorResumeNext(Observable.just(it))

        } ?: Observable.just(listOf())

}
