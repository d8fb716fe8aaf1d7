/*
 * Builds a full-screen Compose disclaimer for the terms of service: a scrollable stack with a
 * header image, title, description and three icon-and-text reasons, sitting above a continue
 * button that stays outside the scrolled part. The outer column splits its height between the
 * weighted scroll area and the button area below it. IconText draws each reason row. Tapping the
 * button calls the caller's onContinue. Test tags mark each element for UI tests.
 */
package it.subito.tos.impl.disclaimer

import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

/**
 * The caller's modifier is applied first and fillMaxSize plus the gradient are chained after it,
 * so the caller's constraints are applied before the fill and background.
 */
@Composable
internal fun ToSDisclaimer(
    modifier: Modifier = Modifier,
    onContinue: () -> Unit
) {
    // The gradient stops sit at 10% and 67% of its length, and the end colors are held before the
    // first and after the last stop. Offset.Zero to Offset.Infinite makes the gradient run from
    // the top-left to the bottom-right corner of the column's bounds.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    0.10f to Color(0xFFFF7A76),
                    0.67f to Color(0xFFF3423A),
                    start = Offset.Zero,
                    end = Offset.Infinite
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f, fill = true) gives this scroll area all the height left after the button
        // column is measured. That keeps the button at the bottom while only the content above it
        // scrolls. The weight modifier is available here only because the parent is a Column.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1.0f, true)
                .padding(Dimensions.spacingMd),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.tos_header),
                contentDescription = "",
                modifier = Modifier
                    .padding(
                        top = Dimensions.spacingXl3
                    )
                    .testTag("header")
            )
            Text(
                text = stringResource(R.string.tos_disclaimer_title_short),
                modifier = Modifier
                    .padding(
                        top = Dimensions.spacingMd
                    )
                    .fillMaxWidth()
                    .testTag("title"),
                color = CactusThemeValues.colors.textColor,
                style = CactusThemeValues.typography.h4
            )
            Text(
                text = stringResource(R.string.tos_disclaimer_description_short),
                modifier = Modifier
                    .padding(
                        top = Dimensions.spacingMd
                    )
                    .fillMaxWidth()
                    .testTag("subtitle"),
                color = CactusThemeValues.colors.textColor,
                style = CactusThemeValues.typography.body1
            )
            // Each tag is used as a prefix inside IconText. For example, icon_text_first yields
            // the tags icon_text_first_icon and icon_text_first_text.
            IconText(
                R.string.tos_disclaimer_reason_1,
                R.drawable.ic_message,
                "icon_text_first"
            )
            IconText(
                R.string.tos_disclaimer_reason_2,
                R.drawable.ic_envelope,
                "icon_text_second"
            )
            IconText(
                R.string.tos_disclaimer_reason_3,
                R.drawable.ic_fee,
                "icon_text_third"
            )
        }
        Column(
            modifier = Modifier
                .padding(
                    horizontal = Dimensions.spacingLg,
                    vertical = Dimensions.spacingMd
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A classic Android Button is embedded through AndroidView. The factory receives the
            // Context as it and runs when the view is created, so the text and click listener are
            // set there and not in an update block.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("buttonContinue"),
                factory = {
                    Button(it).apply {
                        setText(R.string.tos_disclaimer_cta_1)
                        setOnClickListener {
                            onContinue()
                        }
                    }
                }
            )
        }
    }
}

/**
 * Draws one reason row, with the icon centered in a white circle followed by the text, both
 * vertically centered in the row.
 */
@Composable
private fun IconText(
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int,
    tag: String
) {
    Row(
        modifier = Modifier
            .padding(
                top = Dimensions.spacingMd
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn at iconMd inside a circle of size iconLg, so the leftover space shows
        // as a white ring around it.
        Box(
            modifier = Modifier
                .width(Dimensions.iconLg)
                .height(Dimensions.iconLg)
                .background(
                    color = colorResource(id = R.color.white),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = "",
                modifier = Modifier
                    .width(Dimensions.iconMd)
                    .height(Dimensions.iconMd)
                    .testTag("${tag}_icon")
            )
        }
        // weight(1f, fill = false) limits the text to the width left after the circle and the
        // start padding, so long text wraps onto more lines without stretching to fill the row.
        Text(
            text = stringResource(textRes),
            modifier = Modifier
                .padding(
                    start = Dimensions.spacingMd
                )
                .weight(1.0f, false)
                .testTag("${tag}_text"),
            color = CactusThemeValues.colors.textColor,
            style = CactusThemeValues.typography.body1
        )
    }
}
