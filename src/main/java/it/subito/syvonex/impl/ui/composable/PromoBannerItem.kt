package it.subito.syvonex.impl.ui.composable

import actions.ActionCallback
import adin.thankyou.PromoToggleAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.adin.impl.categoryselection.categorysuggestion.components.DelegatingInvoker
import it.subito.common.ui.compose.composables.CactusPromoBanner
import it.subito.imagepickercompose.impl.gallery.ThunkFunction0
import it.subito.syvonex.impl.banner.PromocodeModel

@Composable
internal fun LazyItemScope.PromoBannerItem(
    bannerModel: PromocodeModel,
    onBannerClick: (PromoToggleAction) -> Unit
) {
    // Each wrapper is remembered with onBannerClick as the key. The same instances survive
    // recompositions and are rebuilt only when a different callback is passed in.
    CactusPromoBanner(
        bannerModel.title,
        Modifier.testTag("promoBanner"),
        bannerModel.message,
        bannerModel.code,
        // Callbacks forwarding banner interactions to onBannerClick
        remember(onBannerClick) { DelegatingInvoker(onBannerClick, 3) },
        remember(onBannerClick) { ActionCallback(onBannerClick, 5) },
        remember(onBannerClick) { ThunkFunction0(onBannerClick, 1) }
    )
}
