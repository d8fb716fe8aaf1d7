/*
 * Holds two composable lambdas. The first is a column body with three numbered onboarding steps
 * and a conditions caption. The second calls ScaffoldContent with a null title and no-op
 * callbacks. ScaffoldContent takes contentInfoScaffold as its body, so these two lambdas and that
 * function call into each other through this object.
 */
package onboarding.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.TypographyStyles

object OnboardingComposables {
    /**
     * Typed as a ColumnScope extension so it can be handed to the scaffold as content. The inner
     * Column adds top padding and spacingXl gaps between children.
     */
    val contentInfoScaffold: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(top = Dimensions.spacingXl2),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXl),
            horizontalAlignment = Alignment.Start,
        ) {
            // Step numbers are passed by hand, so reordering steps means updating both the number
            // and the matching string resources.
            Step(
                title = stringResource(R.string.sellbp_onboarding_step_1_title),
                subtitle = stringResource(R.string.sellbp_onboarding_step_1_subtitle),
                number = 1,
            )

            Step(
                title = stringResource(R.string.sellbp_onboarding_step_2_title),
                subtitle = stringResource(R.string.sellbp_onboarding_step_2_subtitle),
                number = 2,
            )

            Step(
                title = stringResource(R.string.sellbp_onboarding_step_3_title),
                subtitle = stringResource(R.string.sellbp_onboarding_step_3_subtitle),
                number = 3,
            )

            // The caption follows the last step, in the secondary text color read from LocalColors
            // during composition.
            Text(
                text = stringResource(R.string.sellbp_onboarding_conditions),
                color = LocalColors.current.textSecondary,
                style = TypographyStyles.captionBoldStyle,
            )
        }
    }

    /**
     * A null title gives the default button label, and the empty lambdas make both the button and
     * the close action do nothing.
     */
    val buyNowBuyerScaffold: @Composable () -> Unit = {
        ScaffoldContent(
            title = null,
            onButtonClick = {},
            onToolbarButtonClick = {},
        )
    }
}
