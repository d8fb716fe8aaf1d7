/*
 * Draws the survey prompt bottom sheet in Compose. A header with a fixed title resource and a
 * close action sits above a left-aligned column. The column holds the caller's title and
 * description, an optional disclaimer with a link, and a full-width action button. Every
 * interaction is passed up through the three callbacks, so the composable keeps no state of its
 * own. Test tags on each text and on the button let UI tests find them.
 */
package survey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles
import app.ui2.parseBoldTags
import app.ui3.TextItem
import it.subito.common.ui.compose.composables.CactusSpanText
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetHeader
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.survey.impl.R

/**
 * modifier has no default, so every caller must pass one; it applies only to the outer container,
 * while the inner elements start from fresh Modifiers.
 */
@Composable
internal fun SurveyPrompt(
    title: String,
    description: String,
    buttonText: String,
    showDisclaimer: Boolean,
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit,
    onDisclaimerClick: () -> Unit,
    modifier: Modifier
) {
    BottomSheetContainer(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header title comes from a string resource and is separate from the title parameter
        // shown below it.
        BottomSheetHeader(
            titleRes = R.string.csat_survey_title,
            onClose = onCloseClick,
            modifier = Modifier.fillMaxWidth()
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimensions.spacingSm,
                    vertical = Dimensions.spacingMd
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and description pass through parseBoldTags instead of being shown as plain
            // strings.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("titleText"),
                text = title.parseBoldTags(),
                color = CactusThemeValues.colors.textPrimary,
                style = CactusThemeValues.typography.h5,
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimensions.spacingXs)
                    .testTag("descriptionText"),
                text = description.parseBoldTags(),
                color = CactusThemeValues.colors.textPrimary,
                style = CactusThemeValues.typography.body1,
            )

            // When showDisclaimer is false, the disclaimer and its link are not composed at all,
            // so onDisclaimerClick can never fire.
            if (showDisclaimer) {
                CactusSpanText(
                    R.string.csat_survey_disclaimer,
                    TextItem.LinkText(
                        R.string.csat_survey_disclaimer_link,
                        null,
                        linkAction = onDisclaimerClick
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimensions.spacingSm)
                        .testTag("disclaimerText"),
                    color = CactusThemeValues.colors.textPrimary,
                    style = TypographyStyles.captionStyle
                )
            }

            // The button sits spacingXl below what precedes it: the disclaimer when shown,
            // otherwise the description.
            cactusButton(
                modifier = Modifier
                    .padding(top = Dimensions.spacingXl)
                    .fillMaxWidth()
                    .testTag("acceptButton"),
                text = buttonText,
                size = ComponentSize.Large,
                onClick = onButtonClick
            )
        }
    }
}
