/*
 * Suspending lookup that maps ad ids to nullable ad items.
 */
package com.fenlelia.messaging.core.common.data

import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi

interface AdProvider<Ad : ItemDataUi> {
    suspend fun provideAds(adId: List<String?>): List<Ad?>
}
