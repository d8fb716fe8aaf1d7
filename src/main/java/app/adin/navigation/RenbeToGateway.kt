package app.adin.navigation

import adin.model.AcceptedLegacyCategoriesRepository
import adin.model.AcceptedRolloutCategoriesRepository
import adin.model.RenbeToRouter
import android.content.Context
import android.content.Intent
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.api.renbeto.AdInOrigin
import it.subito.adin.api.renbeto.AdInTypologyInfo

/**
 *  Gateway responsible for resolving ad-in feature availability and constructing Ad-In navigation entry points.
 *
 *  Determines whether categories are accepted under the rollout or legacy flows and builds
 *  [Intent]s targeting the Ad-In flow activity.
 */
class RenbeToGateway(
    private val context: Context,
    private val acceptedRolloutCategoriesRepository: AcceptedRolloutCategoriesRepository,
    private val acceptedLegacyCategoriesRepository: AcceptedLegacyCategoriesRepository,
) : RenbeToRouter {

    /**
     *  Creates an [Intent] to launch the Ad-In flow for a specific category.
     *
     *  @param categoryId Identifier of the target category.
     *  @param isFromSuggestions Indicates whether the flow is initiated from category suggestions.
     *  @param addType Optional title passed to the Ad-In flow.
     *  @param addTypeTypology Optional typology descriptor associated with the ad type.
     *  @return The constructed [Intent] for the Ad-In flow.
     */
    override fun createAdInIntent(
        categoryId: String,
        isFromSuggestions: Boolean,
        addType: String?,
        addTypeTypology: AdInTypologyInfo?,
    ): Intent {
        // The insertion screen is named by class until RenbeToActivity builds.
        val intent = Intent().setClassName(context, "it.subito.adin.impl.renbeto.RenbeToActivity")
        // There are only two origins, so any call not from suggestions is recorded as coming from
        // the badge.
        val origin: AdInOrigin =
            if (isFromSuggestions) AdInOrigin.FROM_SUGGESTIONS else AdInOrigin.FROM_BADGE
        // AdInNavigator writes edit entry points under this same key, so every launch of
        // RenbeToActivity shares one entry-point extra.
        intent.putExtra(
            "KEY_AD_IN_ENTRYPOINT",
            AdInEntryPoint.CalvoVia(categoryId, origin, addTypeTypology),
        )
        // When addType is null the title extra is left out entirely rather than stored as null.
        if (addType != null) {
            intent.putExtra("KEY_AD_IN_TITLE", addType)
        }
        return intent
    }

    /**
     *  Determines if the given category can use the legacy Ad-In flow.
     *
     *  @param categoryId Category identifier to validate.
     *  @return `true` if the legacy flow is supported, `false` otherwise.
     */
    override fun isLegacyAccepted(categoryId: String): Boolean =
        acceptedLegacyCategoriesRepository.visibleIds.contains(categoryId)

    /**
     *  Determines if the given category is eligible for the new Ad-In rollout configuration.
     *
     *  @param categoryId Category identifier to validate.
     *  @return `true` if the rollout flow is supported, `false` otherwise.
     */
    override fun isRolloutAccepted(categoryId: String): Boolean =
        acceptedRolloutCategoriesRepository.visibleIds.contains(categoryId)
}
