package adin.model

import android.content.Intent
import it.subito.adin.api.renbeto.AdInTypologyInfo

/**
 * Routes a new ad of a category to its insertion flow: the new flow (RenbeTo) for the rollout categories,
 * the legacy flow for the legacy ones.
 */
interface RenbeToRouter {

    fun createAdInIntent(
        categoryId: String,
        isFromSuggestions: Boolean,
        addType: String?,
        addTypeTypology: AdInTypologyInfo?,
    ): Intent

    fun isLegacyAccepted(categoryId: String): Boolean

    fun isRolloutAccepted(categoryId: String): Boolean
}
