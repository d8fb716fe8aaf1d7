package app.talvitec.ui

import adpreview.AdPreview
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import it.subito.promote.impl.talvitec.AdHeaderModel
import pricetext.PriceTexts

@Composable
fun HeaderAd(adHeaderModel: AdHeaderModel, modifier: Modifier = Modifier) {
    val resources = LocalContext.current.resources
    // BOTH mode returns the price text and the price info text, destructured here in that order.
    val (priceText, priceInfoText) = PriceTexts.format(
        resources,
        adHeaderModel.price,
        adHeaderModel.priceInfo,
        PriceTexts.Mode.BOTH
    )
    // The "adView" tag lets UI tests find the preview. The final lambda does nothing, so that
    // preview callback is ignored.
    AdPreview(
        adHeaderModel.subject,
        adHeaderModel.date,
        adHeaderModel.images,
        adHeaderModel.location,
        priceText,
        priceInfoText,
        Modifier.testTag("adView"),
        {}
    )
}
