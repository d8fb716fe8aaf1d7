/*
 * Draws a static loading skeleton for one screen: a title block, an image carousel and two button
 * shapes, stacked top to bottom over the theme background. Each piece lays out real text or boxes
 * and covers them with an always-visible accompanist placeholder that fades. This lets each grey
 * shape take the size the real content would have. The public composable only arranges the four
 * private pieces and the spacing between them; none of them holds state or takes input beyond a
 * modifier.
 */
package renbeto.stepone.placeholder

import renbeto.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions.cornerMd
import app.ui.theme.Dimensions.layoutMd
import app.ui.theme.Dimensions.spacingMd
import app.ui.theme.Dimensions.spacingSm
import app.ui.theme.Dimensions.spacingXl
import app.ui.theme.Dimensions.spacingXl2
import app.ui.theme.Dimensions.spacingXs
import app.ui.theme.Dimensions.spacingXs2
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.material.fade

@Composable
fun QuasaRenOnePlaceholder(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so fillMaxSize and the background apply
    // after whatever the caller set; for example, outer padding from the caller stays outside the
    // painted background.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(CactusThemeValues.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CategoryTitlePlaceholder(
            modifier = Modifier.padding(top = spacingXl, start = spacingMd, end = spacingMd)
        )
        // aspectRatio follows the top padding, so the ratio sets the area below the padding. On a
        // 360dp-wide screen the carousel is 360 / 1.32 ≈ 272.7dp tall, plus spacingXl2 above it.
        CarouselPlaceHolder(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacingXl2)
                .aspectRatio(1.32f)
        )
        Column(
            modifier = Modifier.padding(top = spacingMd, start = spacingMd, end = spacingMd),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AddImageButtonPlaceholder(modifier = Modifier
                .fillMaxWidth()
                .height(layoutMd)
            )
            // The weighted spacer takes the height left after both buttons. This places the
            // continue placeholder at the bottom of the inner column instead of directly under the
            // add-image one.
            Spacer(modifier = Modifier.weight(1f))
            // The padding comes before the height, so the bottom gap lies outside the
            // layoutMd-tall shape. The whole slot is layoutMd plus spacingMd tall.
            ContinueButtonPlaceholder(modifier = Modifier
                .padding(bottom = spacingMd)
                .fillMaxWidth()
                .height(layoutMd)
            )
        }
    }

}

/**
 * Mimics a button: a rounded surface-coloured shape filling the caller-sized box, with a
 * surfaceVariant shape centred on it that is sized by the real label.
 */
@Composable
private fun AddImageButtonPlaceholder(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Each placeholder gets its own fade highlight instance, all built with the same default
        // settings.
        val highlight = PlaceholderHighlight.fade()
        // matchParentSize follows the Box size set by the caller's width and height and does not
        // itself enlarge the Box.
        Box(
            modifier = Modifier
                .matchParentSize()
                .placeholder(
                    visible = true,
                    color = CactusThemeValues.colors.surface,
                    shape = RoundedCornerShape(cornerMd),
                    highlight = highlight
                )
        )
        val highlight2 = PlaceholderHighlight.fade()
        // The label string is measured but drawn under the placeholder. The inner shape is
        // therefore as wide and tall as the real label in the button text style.
        Text(
            text = stringResource(R.string.renbeTo_addButtonLabel),
            style = CactusThemeValues.typography.button,
            modifier = Modifier.placeholder(
                visible = true,
                color = CactusThemeValues.colors.surfaceVariant,
                shape = RoundedCornerShape(cornerMd),
                highlight = highlight2
            )
        )
    }
}

/**
 * A large card takes all the row width left over after a narrow spacingSm strip at the row's end,
 * with spacingXs2 between them. Both fill the height that the caller's aspect ratio gives the row.
 */
@Composable
private fun CarouselPlaceHolder(modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacingXs2),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) lets this card absorb the remaining width; the strip after it keeps its fixed
        // width.
        Box(modifier = Modifier
            .fillMaxHeight()
            .weight(1f),
            contentAlignment = Alignment.TopStart) {
            val highlight1 = PlaceholderHighlight.fade()
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .placeholder(
                        visible = true,
                        color = CactusThemeValues.colors.surface,
                        shape = RoundedCornerShape(cornerMd),
                        highlight = highlight1
                    )
            )
            val highlight = PlaceholderHighlight.fade()
            // The padding before fillMaxSize insets this shape by spacingXs on every side, which
            // leaves a surface-coloured frame of that width around a surfaceVariant centre.
            Box(
                modifier = Modifier
                    .padding(spacingXs)
                    .fillMaxSize()
                    .placeholder(
                        visible = true,
                        color = CactusThemeValues.colors.surfaceVariant,
                        shape = RoundedCornerShape(cornerMd),
                        highlight = highlight
                    )
            )
        }
        val highlight1 = PlaceholderHighlight.fade()
        Box(
            modifier = Modifier
                .width(spacingSm)
                .fillMaxHeight()
                .placeholder(
                    visible = true,
                    color = CactusThemeValues.colors.surface,
                    shape = RoundedCornerShape(cornerMd),
                    highlight = highlight1
                )
        )
    }
}

/**
 * Stacks a title, a row with two shorter texts, and a bottom text. Every one is a real string in
 * its final text style, hidden under a surfaceVariant placeholder, so the skeleton matches their
 * measured sizes.
 */
@Composable
private fun CategoryTitlePlaceholder(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val highlight = PlaceholderHighlight.fade()
        // fillMaxWidth makes the title shape span the column's full width whatever the title's
        // length; the texts below keep their own measured widths.
        val modifier3 = Modifier
            .fillMaxWidth()
            .placeholder(
                visible = true,
                color = CactusThemeValues.colors.surfaceVariant,
                shape = RoundedCornerShape(cornerMd),
                highlight = highlight
            )
        Text(
            text = stringResource(R.string.renbeTo_createAdTitle),
            style = CactusThemeValues.typography.h5,
            modifier = modifier3
        )

        // Bottom alignment lines up the lower edges of the subtitle1 and body2 texts, whose
        // heights differ.
        Row(
            modifier = Modifier.padding(top = spacingXl, bottom = spacingMd),
            horizontalArrangement = Arrangement.spacedBy(spacingXs2),
            verticalAlignment = Alignment.Bottom
        ) {
            val highlight1 = PlaceholderHighlight.fade()
            Text(
                text = stringResource(R.string.renbeTo_chooseCategoryFirst),
                style = CactusThemeValues.typography.subtitle1,
                modifier = Modifier.placeholder(
                    visible = true,
                    color = CactusThemeValues.colors.surfaceVariant,
                    shape = RoundedCornerShape(cornerMd),
                    highlight = highlight1
                )
            )
            val highlight11 = PlaceholderHighlight.fade()
            Text(
                text = stringResource(R.string.renbeTo_title),
                style = CactusThemeValues.typography.body2,
                modifier = Modifier.placeholder(
                    visible = true,
                    color = CactusThemeValues.colors.surfaceVariant,
                    shape = RoundedCornerShape(cornerMd),
                    highlight = highlight11
                )
            )
        }
        // This text sits below the row, whose bottom padding of spacingMd sets the gap between
        // them.
        val highlight2 = PlaceholderHighlight.fade()
        Text(
            text = stringResource(R.string.renbeTo_chooseCategoryBtm),
            style = CactusThemeValues.typography.body2,
            modifier = Modifier.placeholder(
                visible = true,
                color = CactusThemeValues.colors.surfaceVariant,
                shape = RoundedCornerShape(cornerMd),
                highlight = highlight2
            )
        )

    }
}

/**
 * Uses the same layering as the add-image placeholder with the colours swapped: surfaceVariant
 * behind and surface over the label, so the two buttons read as different shapes.
 */
@Composable
private fun ContinueButtonPlaceholder(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        val highlight = PlaceholderHighlight.fade()
        Box(
            modifier = Modifier.matchParentSize().placeholder(
                visible = true,
                color = CactusThemeValues.colors.surfaceVariant,
                shape = RoundedCornerShape(cornerMd),
                highlight = highlight
            )
        )
        val highlightText = PlaceholderHighlight.fade()
        // The text and modifier are passed by position here, matching Text's parameter order;
        // style is named because it comes after skipped parameters.
        Text(
            stringResource(R.string.renbeTo_previewButtonLabel),
            Modifier.placeholder(
                visible = true,
                color = CactusThemeValues.colors.surface,
                shape = RoundedCornerShape(cornerMd),
                highlight = highlightText
            ),
            style = CactusThemeValues.typography.button
        )
    }

}
