package it.subito.messaging.impl

import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
import it.subito.messaging.impl.networking.MessagingAd

/**
 * An ad of the app's ad_list endpoint as the messaging SDK shows it. The ad's integrations (e.g. the
 * in-app transaction) are offered only while the integrations toggle is on.
 */
internal class MessagingItemData(
    ad: MessagingAd,
    withIntegration: Boolean,
) : ItemDataUi {
    override val id: String? = ad.id
    override val type: String = "ad"
    override val name: String? = ad.name
    override val image: String? = ad.image
    override val price: String? = ad.price
    override val ownerId: String? = ad.owner
    override val ownerType: String? = null
    override val integrationNames: List<String> = if (withIntegration) ad.integrations.orEmpty() else emptyList()
    override val categoryIds: List<String> = ad.categories.orEmpty()
    override val customParameters: Map<String, String>? = null
}
