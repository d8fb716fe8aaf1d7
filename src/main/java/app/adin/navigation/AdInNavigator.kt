/*
 * Builds intents and URLs that open ad insertion, informative and ad edit screens.
 * createCategoryIntent adds category extras to an intent from the legacy intent factory.
 * createInformativeIntent fills an informative flow builder and launches the informative screen by
 * class name. resolveAdFlow asks EditAdFlowRouter which edit flow applies to an ad and turns the
 * answer into either an intent result or a URL result, building web URLs through buildEditUrl.
 */
package app.adin.navigation

import android.content.Context
import android.content.Intent
import androidx.annotation.VisibleForTesting
import ads2.UrnUtils
import ad.toggles.EnvironmentToggle
import addetail.blocks.FormValidationLambda
import app.navigation3.IntentFactory
import app.validation.MultiCaseFunction
import categories.rollout.EditAdFlowRouter
import categories.rollout.EditFlow
import feature.toggles.FeatureFlags
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.impl.informative.InformativeFlowBuilder
import listeners.AdInNavigation

class AdInNavigator(
    private val applicationContext: Context,
    private val adinLegacyRouter: IntentFactory,
    private val editAdFlowRouter: EditAdFlowRouter,
    private val environmentToggle: EnvironmentToggle,
) : AdInNavigation {

    fun createCategoryIntent(
        categoryId: String,
        categoryName: String,
        categoryKey: String?,
        categoryLabelFull: String?,
        categoryNameFull: String?,
        edit: String?,
    ): Intent {
        // Each nullable argument adds its extra only when it is non-null, so a receiver finds the
        // key missing rather than holding null.
        return adinLegacyRouter.createIntent().also { intent ->
            intent.putExtra("category_id", categoryId)
            intent.putExtra("category_name", categoryName)
            if (categoryKey != null) {
                intent.putExtra("category_type_id", categoryKey)
            }
            if (categoryLabelFull != null) {
                intent.putExtra("category_type_label", categoryLabelFull)
            }
            if (categoryNameFull != null) {
                intent.putExtra("category_type_field_name", categoryNameFull)
            }
            if (edit != null) {
                // The edit argument is stored under the ad title key.
                intent.putExtra("ad_title", edit)
            }
        }
    }

    @VisibleForTesting
    fun buildEditUrl(urn: String, version: String?, isAif: Boolean): String =
        buildString {
            val environment = FeatureFlags.require(environmentToggle)
            append(
                when {
                    environment == "production" && isAif -> "https://www2.shop.example"
                    environment == "production" && !isAif -> "https://inserimento.shop.example"
                    environment == "piutardi" && isAif -> "https://www2.staging.example"
                    else -> "https://inserimento.staging.example"
                },
            )

            // AIF edits are addressed by the list id from the URN, and the other edits by the ad
            // id.
            if (isAif) {
                append("/aif/edit?id=")
                append(UrnUtils.getListId(urn))
            } else {
                append("/modifica?id=")
                append(UrnUtils.getAdId(urn))
            }

            // For example, production with isAif false and version "3" gives the insertion host,
            // then /modifica?id= with the ad id, then &version=3. A null version leaves the query
            // with only the id.
            if (version != null) {
                append("&version=", version)
            }
        }

    fun createInformativeIntent(informativeFlowType: AdInNavigation.InformativeFlowType): Intent {
        // Each flow type runs its own configuration function on a fresh builder, and the built
        // result supplies the blocks and the title resource.
        val builder = when (informativeFlowType) {
            AdInNavigation.InformativeFlowType.MORE_PHOTOS -> {
                val lambda = FormValidationLambda(3)
                val flowBuilder = InformativeFlowBuilder()
                lambda.invoke(flowBuilder)
                flowBuilder.build()
            }
            AdInNavigation.InformativeFlowType.TUTTO_SUBITO -> {
                val lambda = MultiCaseFunction(3)
                val flowBuilder = InformativeFlowBuilder()
                lambda.invoke(flowBuilder)
                flowBuilder.build()
            }
        }

        // The informative and insertion screens are named by class until they build.
        return Intent().setClassName(applicationContext, "it.subito.adin.impl.informative.InformativeActivity").apply {
            // The blocks are copied into an ArrayList because putParcelableArrayListExtra accepts
            // only that type.
            putParcelableArrayListExtra("INFORMATIVE_BLOCKS_ARG", ArrayList(builder.blocks))
            putExtra("INFORMATIVE_TITLE", builder.titleRes)
        }
    }

    override fun resolveAdFlow(
        categoryId: String,
        urn: String,
        adn: String?,
        refuse: Boolean,
    ): AdInNavigation.EditResult {
        // The when is exhaustive over EditFlow, so a new flow value fails to compile until a
        // branch handles it.
        return when (editAdFlowRouter.resolveFlow(urn, categoryId)) {
            EditFlow.Legacy -> {
                val intent = adinLegacyRouter.createIntent().apply {
                    putExtra("adUrn", urn)
                }
                AdInNavigation.EditResult.OpenIntent(intent)
            }
            EditFlow.Web -> {
                // For both web flows, adn is passed as the version query parameter.
                val url = buildEditUrl(urn, adn, isAif = false)
                AdInNavigation.EditResult.OpenUrl(url)
            }
            EditFlow.WebAif -> {
                val url = buildEditUrl(urn, adn, isAif = true)
                AdInNavigation.EditResult.OpenUrl(url)
            }
            EditFlow.Native -> {
                // A URN without an ad id becomes an empty id rather than null.
                val adId = UrnUtils.getAdId(urn).orEmpty()
                val intent = Intent().setClassName(applicationContext, "it.subito.adin.impl.renbeto.RenbeToActivity").apply {
                    putExtra(
                        "KEY_AD_IN_ENTRYPOINT",
                        if (refuse) {
                            AdInEntryPoint.AdEditRefuse(adId, adn)
                        } else {
                            AdInEntryPoint.AdEditing(adId, adn)
                        },
                    )
                }
                AdInNavigation.EditResult.OpenIntent(intent)
            }
        }
    }
}
