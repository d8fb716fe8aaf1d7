package app.talvitec.ui

import ad.smallhorizontal.AdSmallHorizontal
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.config2.AdDisplay
import it.subito.promote.impl.talvitec.AdHeaderModel

@Composable
fun HeaderAd(adHeaderModel: AdHeaderModel, modifier: Modifier = Modifier) {
    // The header's ad preview is the small horizontal ad card (as on my ads): the town and how long ago the ad was
    // published; the price comes formatted in the model.
    val (location, date) = AdDisplay.format(adHeaderModel.location, adHeaderModel.postalDate, AdDisplay.AdDisplayMode.BOTH)
    // The "adView" tag lets UI tests find the preview. It has no click action.
    AdSmallHorizontal(
        title = adHeaderModel.title,
        categoryId = adHeaderModel.categoryId,
        images = adHeaderModel.images,
        price = adHeaderModel.price.orEmpty(),
        location = location,
        date = date.orEmpty(),
        modifier = modifier.testTag("adView"),
        onClick = null,
    )
}
