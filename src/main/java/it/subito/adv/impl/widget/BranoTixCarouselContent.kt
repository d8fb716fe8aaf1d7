/*
 * Renders a sponsored carousel block as a composable lambda object: a header, an optional
 * advertiser label, the item carousel, an optional trailing label from AdvLabelDefault, and an
 * ad-choices icon overlaid at the top-right corner. The single flag hasAdvertiser controls both
 * optional labels and the overlay icon, and is also handed to the carousel as singleAdvertiser.
 * The click callbacks and the ad-choices asset are forwarded unchanged to the carousel and the
 * icon. Each element carries a test tag so UI tests can locate it.
 */
package it.subito.adv.impl.widget

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.branotix.BranoTixItem
import app.ui.theme.Dimensions

private class BranoTixCarouselContent(
    private val modifier: Modifier,
    private val hasAdvertiser: Boolean,
    private val adChoicesAsset: Drawable?,
    private val onClickAdChoices: () -> Unit,
    private val advertiserLabel: String,
    private val items: List<BranoTixItem>,
    private val onClick: (String) -> Unit,
) : @Composable () -> Unit {

    @Composable override fun invoke() {
        // The Box lets the info icon overlay the column, which stays anchored at TopStart while
        // the icon aligns itself TopEnd.
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            Column(
                verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2),
                horizontalAlignment = Alignment.Start,
            ) {
                // Header and labels get horizontal spacingLg padding, while the carousel gets
                // none.
                HeaderDefault(Modifier
                    .padding(horizontal = Dimensions.spacingLg)
                    .testTag("header_tag"))
                if (hasAdvertiser) {
                    AdvertiserLabelDefault(
                        advertiserLabel,
                        Modifier
                            .padding(horizontal = Dimensions.spacingLg)
                            .testTag("advertiser_tag"))
                }
                CarouselDefault(
                    items = items,
                    advertiserLabel = advertiserLabel,
                    singleAdvertiser = hasAdvertiser,
                    adChoicesAsset = adChoicesAsset,
                    onClickAdChoices = onClickAdChoices,
                    modifier = Modifier.testTag("carousel_tag"),
                    onClick = onClick
                )
                if (hasAdvertiser)
                    AdvLabelDefault(
                        modifier = Modifier
                            .padding(horizontal = Dimensions.spacingLg)
                            .testTag("adv_label_tag"))
            }
            // Drawn only with an advertiser; even then BranoTixInfoIcon draws nothing when
            // adChoicesAsset is null.
            if (hasAdvertiser) {
                // Declared after the column, so it is drawn on top of it.
                BranoTixInfoIcon(
                    drawable = adChoicesAsset,
                    onClickAdChoices = onClickAdChoices,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .testTag("adchoice_tag"),
                )
            }
        }
    }
}
