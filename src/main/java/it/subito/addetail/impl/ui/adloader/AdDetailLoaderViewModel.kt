/*
 * Resolves a deep-linked ad before showing its detail. On creation it reads the list id and
 * deep-link URLs from saved state and turns the id into a URN. If both are present it loads the ad
 * through the repository. Success becomes an OpenAdDetail effect carrying a tracked intent, and
 * failure becomes an error state. For a not-found ad it also works out a vertical from the deep
 * link's first path segment and requests one error-page banner. The UI state only exposes the
 * error message, the loading flag and the banner.
 */
package it.subito.addetail.impl.ui.adloader

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ads.Destination
import app.ads.banner.PagePlacement
import app.category2.CategoryRegistry
import app.intent.IntentFactory
import app.items.ItemRepository
import app.vertical.VerticalFinder
import ads.source.AdViewManager
import ads.source.PageSource
import ads2.ListingAd
import ads2.UrnUtils
import it.subito.addetail.impl.R
import it.subito.addetail.api.router.TrackingData
import it.subito.mviarchitecture.api.MVIModel
import it.subito.search.api.search.AdNotFoundException
import it.subito.thread.api.DispatcherProvider
import it.subito.vertical.api.Vertical
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import resources.ResourcesProvider

class AdDetailLoaderViewModel @Inject constructor(
    context: Context,
    contextProvider: DispatcherProvider,
    searchDataSource: ItemRepository,
    handle: SavedStateHandle,
    private val adDetailRouter: IntentFactory,
    private val resourcesProvider: ResourcesProvider,
    private val miveVioPool: AdViewManager,
    private val verticalInteractor: VerticalFinder,
) : MVIModel<AdDetailLoaderBusinessLogicState, AdDetailLoaderUiState, AdDetailLoaderViewIntent, AdDetailLoaderAction>(
    AdDetailLoaderBusinessLogicState(),
    { AdDetailLoaderUiState(errorMessage = it.errorMessage, isLoading = it.isLoading, banner = it.banner) },
    contextProvider,
) {
    init {
        val adUrnString: String? = handle["listId"]
        val deepLinkUrl: String? = handle["deepLinkUrl"]
        val originDeepLinkUrl: String? = handle["originDeepLinkUrl"]
        val adUrn = adUrnString?.let { UrnUtils.toListUrn(listId = adUrnString) }
        // Both the URN and the deep link are required; otherwise the generic error is shown
        // straight away with no fetch and no banner, since the error passed is null.
        if (adUrn != null && deepLinkUrl != null) {
            setState(
                currentState().copy(
                    adUrn = adUrn,
                    deepLinkUrl = deepLinkUrl,
                    originDeepLinkUrl = originDeepLinkUrl,
                    isLoading = true,
                )
            )

            // The result is folded: a failure goes to onLoadError and a success value to
            // navigateToAdDetail.
            viewModelScope.launch {
                searchDataSource.deleteItem(urn = adUrn)
                    .fold(::onLoadError) { navigateToAdDetail(it) }
            }
        } else {
            updateErrorState(null)
        }
        miveVioPool.initialize(context, 1)
    }

    // No branch matches a case, so every intent is ignored.
    override fun processIntent(intent: AdDetailLoaderViewIntent) {
        when (intent) {
            else -> Unit
        }
    }

    private fun navigateToAdDetail(fullAd: ListingAd) {
        // Loading is cleared before the effect, so the spinner stops even though the activity
        // finishes once the intent starts.
        setState(currentState().copy(isLoading = false))
        val trackingData = TrackingData(
            source = TrackingData.Source.DEEP_LINK.value,
            deepLinkUrl = currentState().deepLinkUrl.orEmpty(),
            originDeepLinkUrl = currentState().originDeepLinkUrl,
        )
        val adDetailIntent = adDetailRouter.createTrackedIntent(fullAd, trackingData)
        emitEffect(AdDetailLoaderAction.OpenAdDetail(adDetailIntent))
    }

    private fun onLoadError(error: Throwable) {
        updateErrorState(error)
    }

    private fun updateErrorState(error: Throwable?) {
        // Only AdNotFoundException gets the deep-link specific message; any other throwable, or
        // null, gets the uncategorized one.
        val errorMessage = if (error is AdNotFoundException) {
            resourcesProvider.getString(R.string.deeplink_adv_error)
        } else {
            resourcesProvider.getString(R.string.error_default_uncategorized)
        }
        if (error is AdNotFoundException) {
            val categories = currentState().deepLinkUrl?.toHttpUrlOrNull()?.pathSegments
            val categoryCode = categories?.firstOrNull()

            // The vertical comes from the category (or macro category) named in the deep link path
            val category = categoryCode?.let { code ->
                val foundCategory = CategoryRegistry.findCategoryByName(friendlyName = code)
                if (foundCategory != null) {
                    verticalInteractor.findVertical(foundCategory.id)
                } else {
                    CategoryRegistry.findMacroCategoryByName(friendlyName = code)
                        ?.id?.let {
                            verticalInteractor.findVertical(it)
                        } ?: Vertical.Subito
                }
            } ?: Vertical.Subito
            // A single placement is keyed 0 and is read back with getAdView(0) right after
            // loading. The banner is stored only when a view is returned.
            val intMap = mapOf(0 to PagePlacement.DetailError)
            val source = PageSource.EmptySource(
                Destination.AdDetail,
                category
            )
            miveVioPool.loadAds(intMap, source)
            miveVioPool.getAdView(0)?.let { adView ->
                setState(currentState().copy(banner = adView))
            }
        }
        // Runs for every error, after any banner update, so the message is always set and loading
        // is always cleared.
        setState(currentState().copy(errorMessage = errorMessage, isLoading = false))
    }
}
