/*
 * Shows a promo banner built from a PromocodeModel's title, description and promocode. It turns
 * each of the banner's three interactions into a PromoToggleAction and passes it to onBannerClick.
 */
package it.subito.syvonex.impl.ui.composable

import adin.thankyou.PromoToggleAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.common.ui.compose.composables.CactusPromoBanner
import it.subito.syvonex.impl.banner.PromocodeModel

@Composable
internal fun LazyItemScope.PromoBannerItem(
    bannerModel: PromocodeModel,
    onBannerClick: (PromoToggleAction) -> Unit
) {
    // Each callback is remembered with onBannerClick as the key, so the same lambdas are reused
    // across recompositions until the caller passes a new onBannerClick. A button press wraps the
    // code it receives in PromoToggleAction.Button.
    CactusPromoBanner(
        bannerModel.title,
        Modifier.testTag("promoBanner"),
        bannerModel.description,
        bannerModel.promocode,
        // Callbacks forwarding banner interactions to onBannerClick
        remember(onBannerClick) { { code: String -> onBannerClick(PromoToggleAction.Button(code)) } },
        remember(onBannerClick) { { onBannerClick(PromoToggleAction.Expand) } },
        remember(onBannerClick) { { onBannerClick(PromoToggleAction.Collapse) } }
    )
}
