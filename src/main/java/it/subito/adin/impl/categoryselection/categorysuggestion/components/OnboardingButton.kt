/*
 * Renders a bordered, clickable row with a shipping icon and a text label in which one sub-phrase
 * is shown in semi-bold, and calls onShippingOnBoardingClick when the row is tapped. The bold
 * range is found by locating one string resource inside another at composition time.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import it.subito.adin.impl.R
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

@Composable
internal fun OnboardingButton(modifier: Modifier,
                              onShippingOnBoardingClick: () -> Unit,
) {
    // Modifier order matters: the border is drawn first, so the clickable area covers the whole
    // bordered box, and padding applied last insets the content inside both.
    Row(modifier = modifier
        .testTag("shippingOnboarding")
        .border(
            color = CactusThemeValues.colors.borderColor,
            width = Dimensions.hairlineWidth
        ).clickable { onShippingOnBoardingClick() }
        .padding(Dimensions.spacingMd),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        verticalAlignment = Alignment.CenterVertically
    ){
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and read only the text.
        Image(painter = painterResource(id = R.drawable.ic_shipping_save_money), contentDescription = null)
        val text = stringResource(id = R.string.ad_insertion_shipping_iodpm)
        val textToSpan = stringResource(id = R.string.ad_insertion_shipping_iodpm_span)
        // The span string is expected to occur inside the full text, and only its first occurrence
        // is styled. For example, text "save on shipping" with span "shipping" gives start 8 and
        // end 16.
        val startIndex = text.indexOf(textToSpan)
        val endIndex = startIndex + textToSpan.length

        val spanStyle = SpanStyle(fontWeight = FontWeight.SemiBold)

        val annotatedString = buildAnnotatedString {
            append(text)
            addStyle(style = spanStyle, start = startIndex, end = endIndex)
        }
        // weight(1f) gives the text the row width left after the icon and spacing, so long text
        // wraps instead of pushing the icon out.
        Text(text = annotatedString, modifier = Modifier.weight(1f), color = CactusThemeValues.colors.textColor, style = CactusThemeValues.typography.body1)
    }
}
