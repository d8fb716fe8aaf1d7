/*
 * Builds the summary bar model from the layout type, entry point and total price. Every branch
 * formats the total the same way, with formatPrice and null. What changes between branches is the
 * bar mode, whether the button is enabled and its label.
 */
package it.subito.promote.impl.talvitec

import app.event.Transformer
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.impl.R
import it.subito.resources.impl.AppResourcesProvider
import app.text.PriceFormatter.formatPrice
import app.compose.widgets.SummaryBarMode
import app.compose.widgets.SummaryBarModel

class TalviTecInputMapper2(
    private val resourcesProvider: AppResourcesProvider,
) : Transformer<TalviTecInput2, SummaryBarModel> {

    override fun transform(input: TalviTecInput2): SummaryBarModel =
        map(input)

    /**
     * Branches are checked in order. A negative total matches none of the explicit cases and falls
     * to else, even for STANDARD, giving an enabled appended bar.
     */
    fun map(input: TalviTecInput2): SummaryBarModel =
        when {
            // Example: STANDARD with totalPrice 500 gets a sticky bar with an enabled
            // proceed-to-payment button.
            input.ui == TalviTecUiType.STANDARD && input.totalPrice > 0 -> SummaryBarModel(
                mode = SummaryBarMode.STICKY,
                buttonEnabled = true,
                buttonText = resourcesProvider.getString(
                    R.string.paid_options_summary_proceed_to_payment
                ),
                totalText = formatPrice(input.totalPrice, null),
            )

            // A zero total reached from MANAGE_ADS or HOMEPAGE keeps the sticky bar but disables
            // the button.
            input.ui == TalviTecUiType.STANDARD &&
                input.totalPrice == 0 &&
                input.entryPoint in listOf(PromoteEntryPoint.MANAGE_ADS, PromoteEntryPoint.HOMEPAGE) ->
                SummaryBarModel(
                    mode = SummaryBarMode.STICKY,
                    buttonEnabled = false,
                    buttonText = resourcesProvider.getString(
                        R.string.paid_options_summary_proceed_to_payment
                    ),
                    totalText = formatPrice(input.totalPrice, null),
                )

            // From any other entry point a zero total keeps the button enabled and labels it with
            // the skip string instead.
            input.ui == TalviTecUiType.STANDARD &&
                input.totalPrice == 0 &&
                input.entryPoint !in listOf(PromoteEntryPoint.MANAGE_ADS, PromoteEntryPoint.HOMEPAGE) ->
                SummaryBarModel(
                    mode = SummaryBarMode.STICKY,
                    buttonEnabled = true,
                    buttonText = resourcesProvider.getString(
                        R.string.paid_options_skip
                    ),
                    totalText = formatPrice(input.totalPrice, null),
                )

            // PACKAGES uses a different proceed-to-payment string resource from the STANDARD
            // branches.
            input.ui == TalviTecUiType.PACKAGES && input.totalPrice > 0 -> SummaryBarModel(
                mode = SummaryBarMode.STICKY,
                buttonEnabled = true,
                buttonText = resourcesProvider.getString(
                    R.string.paid_options_proceed_to_payment
                ),
                totalText = formatPrice(input.totalPrice, null),
            )

            // Same zero-total rule as STANDARD, but the bar is appended rather than sticky.
            // PACKAGES with zero from other entry points reaches else and stays enabled.
            input.ui == TalviTecUiType.PACKAGES &&
                input.totalPrice == 0 &&
                input.entryPoint in listOf(PromoteEntryPoint.MANAGE_ADS, PromoteEntryPoint.HOMEPAGE) ->
                SummaryBarModel(
                    mode = SummaryBarMode.APPEND,
                    buttonEnabled = false,
                    buttonText = resourcesProvider.getString(
                        R.string.paid_options_proceed_to_payment
                    ),
                    totalText = formatPrice(input.totalPrice, null),
                )

            else -> SummaryBarModel(
                mode = SummaryBarMode.APPEND,
                buttonEnabled = true,
                buttonText = resourcesProvider.getString(
                    R.string.paid_options_proceed_to_payment
                ),
                totalText = formatPrice(input.totalPrice, null),
            )
        }
}
