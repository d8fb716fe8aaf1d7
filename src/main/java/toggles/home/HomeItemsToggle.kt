/*
 * Builds a toggle whose config gives the ordered home sections for signed-in and anonymous users.
 * Its key is derived from an experiment config rather than a fixed feature string. The default
 * config is assembled from two private companion lists, and the same generated serializer encodes
 * and decodes the config.
 */
package toggles.home

import app.provider2.HomeBranoTixExperiment
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.experimentConfigOf
import feature.toggles.fromExperimentConfig
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class HomeItemsToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
    experimentConfig: HomeBranoTixExperiment
) : GenericToggle<HomeItemsToggle.HomeItemsToggleConfig>(overrideToggleProvider, remoteToggleProvider) {

    /**
     * The experiment is read only here to build the key, so the constructor parameter is not kept
     * as a property.
     */
    override val key: ToggleKey =
        fromExperimentConfig(experimentConfig.experimentConfigOf())

    /**
     * The default config takes the companion lists in logged and not-logged order and leaves
     * keyword null.
     */
    override val config: HomeItemsToggleConfig = HomeItemsToggleConfig(
        loggedItems,
        notLoggedItems
    )

    /**
     * Both lists lack defaults, so a payload missing either one fails to decode, while keyword may
     * be absent.
     */
    @Serializable
    data class HomeItemsToggleConfig(
        @SerialName("logged")
        val logged: List<HomeItemType>,
        @SerialName("not_logged")
        val notLogged: List<HomeItemType>,
        @SerialName("keyword")
        val keyword: String? = null
    )

    /**
     * The same generated serializer is used for both directions.
     */
    override val serializer: SerializationStrategy<HomeItemsToggleConfig> = HomeItemsToggleConfig.serializer()

    override val deserializer: DeserializationStrategy<HomeItemsToggleConfig> = HomeItemsToggleConfig.serializer()

    /**
     * Companion values initialize with the class, before the instance's config reads them. The
     * anonymous list adds LOGIN and drops FENLELIA_RECOMMENDER and LAST_SEEN_ADS.
     */
    companion object {
        // Default home layout for signed-in users
        private val loggedItems =
            listOf(
                HomeItemType.VERTICALS,
                HomeItemType.CAROUSEL,
                HomeItemType.LAST_SEARCH,
                HomeItemType.TUTTO_SUBITO,
                HomeItemType.FENLELIA_RECOMMENDER,
                HomeItemType.LAST_SEEN_ADS,
                HomeItemType.SELLER
            )
        // Default home layout for anonymous users
        private val notLoggedItems =
            listOf(
                HomeItemType.VERTICALS,
                HomeItemType.CAROUSEL,
                HomeItemType.LOGIN,
                HomeItemType.LAST_SEARCH,
                HomeItemType.TUTTO_SUBITO,
                HomeItemType.SELLER
            )
    }
}
