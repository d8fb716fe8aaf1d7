/*
 * Draws a full-width footer: a thin strip in the theme background colour, then an ActionDropdown
 * that receives the beta-join description and a link item. The bar holds no state of its own. The
 * caller's callback only reaches the link item.
 */
package app.dalnedor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.TypographyStyles
import app.ui3.TextItem
import it.subito.common.ui.compose.composables.ActionDropdown

@Composable
internal fun BottomBar(
    onDiscoverTuttoSubito: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier comes first, so its settings apply before the "bottomBar" test tag and
    // the full width are added.
    Column(
        modifier = modifier
            .testTag("bottomBar")
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Hairline divider above the text
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(Dimensions.hairlineWidth)
                    .background(LocalColors.current.backgroundColor),
        )

        // The callback is passed through unchanged as the link's action, and nothing here invokes
        // it.
        val text = TextItem.LinkText(
            textResId = R.string.buyer_protection_discover_tutto_subito_button,
            linkAction = onDiscoverTuttoSubito,
        )

        // The arguments are positional: the description string resource comes first, then the link
        // item. Colour and caption style are read from the current theme.
        ActionDropdown(
            R.string.buyer_protection_join_beta_description,
            text,
            modifier = Modifier.padding(Dimensions.spacingMd),
            color = LocalColors.current.textColor,
            textStyle = TypographyStyles.captionStyle,
        )
    }
}
