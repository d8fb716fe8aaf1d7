/*
 * Shows a full-width padded bottom sheet with five left-aligned text lines: a bold title, a
 * description, a bold info heading, an advertiser line and an agency line. The caller passes every
 * text already resolved. Each line has its own test tag so that UI tests can find it.
 */
package dsa.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer

@Composable
internal fun DsaInfoBottomSheet(
    advertiser: String,
    agency: String,
    titleDialog: String,
    descriptionDialog: String,
    labelInfoDialog: String,
    labelAdvertiserDialog: String,
    labelAgencyDialog: String,
    modifier: Modifier = Modifier
) {
    BottomSheetContainer(
        modifier = modifier
            .fillMaxWidth()
            .padding(Dimensions.spacingMd),
        horizontalAlignment = Alignment.Start,
    ) {
        // Top padding on each line sets the vertical spacing: medium above the title, extra-small
        // between paired lines, and large before the info heading.
        Text(
            modifier = Modifier
                .padding(top = Dimensions.spacingMd)
                .testTag("dialogTitle"),
            text = titleDialog,
            style = CactusThemeValues.typography.body1.copy(fontWeight = FontWeight.SemiBold),
            color = CactusThemeValues.colors.textColor,
        )

        Text(
            modifier = Modifier
                .padding(top = Dimensions.spacingXs2)
                .testTag("dialogDescription"),
            text = descriptionDialog,
            style = CactusThemeValues.typography.body1,
            color = CactusThemeValues.colors.textColor
        )

        Text(
            modifier = Modifier
                .padding(top = Dimensions.spacingLg)
                .testTag("dialogDsaInfoTitle"),
            text = labelInfoDialog,
            style = CactusThemeValues.typography.body1.copy(fontWeight = FontWeight.SemiBold),
            color = CactusThemeValues.colors.textColor
        )

        // labelAdvertiserDialog is a format pattern into which String.format puts advertiser. For
        // example, "Advertiser: %s" with "Shop" gives "Advertiser: Shop". A pattern with no
        // placeholder shows unchanged, and one with two placeholders throws, because only one
        // argument is supplied.
        Text(
            modifier = Modifier
                .padding(top = Dimensions.spacingXs2)
                .testTag("dialogDsaInfoAdvertiser"),
            text = String.format(labelAdvertiserDialog, advertiser),
            style = CactusThemeValues.typography.body1,
            color = CactusThemeValues.colors.textColor
        )

        // Same formatting rule as the advertiser line, with agency put into the agency pattern.
        Text(
            modifier = Modifier
                .padding(top = Dimensions.spacingXs2)
                .testTag("dialogDsaInfoAgency"),
            text = String.format(labelAgencyDialog, agency),
            style = CactusThemeValues.typography.body1,
            color = CactusThemeValues.colors.textColor
        )
    }
}
