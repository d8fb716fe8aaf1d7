/*
 * Holds reusable composable lambdas for the buyer onboarding screen: one draws a non-dismissible
 * informative notification with the welcome message inside the scaffold's column, and the other
 * renders the scaffold with no-op callbacks for previews.
 */
package onboarding.buyer.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import it.subito.transactions.impl.R.string as RString
import ui.notification.Alignment2
import ui.notification.CactusNotificationText
import ui.notification.Tone

internal object ConsistentBuyerOnboardingComposables {

    internal val scaffoldContentLambda: @Composable (ColumnScope.() -> Unit) = @Composable {
        val textId = RString.spectrum_onboarding_buyer_welcome_message

        CactusNotificationText(
            text = stringResource(textId),
            cancellable = false,
            tone = Tone.Informative,
            alignment = Alignment2.Start,
        )
    }

    internal val scaffoldPreviewLambda: @Composable () -> Unit = @Composable {
        // No-op callbacks are enough here because the preview has nothing to complete or navigate
        // back from.
        val complete: () -> Unit = {}
        val back: () -> Unit = {}

        ConsistentBuyerOnboardingScaffold(
            onButtonClick = complete,
            onToolbarButtonClick = back,
        )
    }
}
