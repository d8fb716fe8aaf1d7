/*
 * Renders the ad description block in Compose. AdDescription obtains an AdDescriptionViewModel,
 * binds it, and hands each AdDescriptionUIState it receives to the private Content. Content stacks
 * a title, the description text with tappable spans, and up to three disclaimers whose visibility
 * comes from state flags. Every occurrence of the hidden phone number placeholder in the text
 * becomes a span that calls phoneNumberAction, so the caller decides what a tap does.
 */
package app.addetail.description

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.createSavedStateHandle
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.addetail.impl.R
import it.subito.addetail.impl.ui.blocks.description.AdDescriptionViewModel
import it.subito.common.ui.compose.composables.SpannedText
import it.subito.mviarchitecture.api.utils.BindToComposable
import it.subito.mviarchitecture.api.utils.getViewModelFactory
import app.ui3.TextItem

/**
 * Callers supply phoneNumberAction for taps on masked phone text. The default model is held by the
 * viewModel helper across recompositions, and a caller can pass its own model instead.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
fun AdDescription(
    phoneNumberAction: () -> Unit,
    modifier: Modifier = Modifier,
    // The view model is created through the injector available to the composition
    model: AdDescriptionViewModel = getViewModelFactory().let { injector ->
        viewModel { injector.create(AdDescriptionViewModel::class.java, createSavedStateHandle()) }
    },
) {
    // The first lambda passed to BindToComposable is empty. Only the state given to the second
    // lambda drives the UI, and modifier is applied to the root Column.
    model.BindToComposable({ }) { _, state -> Content(phoneNumberAction, modifier, state) }
}

@Composable
private fun Content(
    phoneNumberAction: () -> Unit,
    modifier: Modifier,
    state: AdDescriptionUIState,
) {
    // Merging descendants makes the title, the text and the disclaimers a single accessibility
    // node, so a screen reader announces the block as one item.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.ad_description_description_title),
            modifier = Modifier.testTag("ad_description_title"),
            color = CactusThemeValues.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            style = CactusThemeValues.typography.h6,
        )
        Spacer(modifier = Modifier.height(Dimensions.spacingSm))
        // Regex.escape turns the placeholder into a literal pattern, so dots or brackets in the
        // translated string are not read as regex syntax. findAll yields one span per occurrence.
        // A text holding the placeholder twice gives two PhoneNumberText spans with the same text
        // and action, and a text without it gives an empty array, so no span is passed. The array
        // is spread into the vararg spans parameter.
        SpannedText(
            text = state.text,
            // Spans built for the text shown in place of a hidden phone number
            spans = *stringResource(R.string.ad_detail_phone_number_disabled_text).let { phoneNumberDisabledText ->
                Regex.escape(phoneNumberDisabledText).toRegex().findAll(state.text)
                    .map {
                        TextItem.PhoneNumberText(
                            text = phoneNumberDisabledText,
                            action = phoneNumberAction,
                        )
                    }
                    .toList()
                    .toTypedArray()
            },
            modifier = Modifier.testTag("ad_description_description"),
            textColor = CactusThemeValues.colors.textPrimary,
            textAppearance = CactusThemeValues.typography.body1,
        )
        // Each optional disclaimer has its own medium spacer, so a hidden one leaves no gap. When
        // all three flags are set, they appear in the order job, no salesman, original.
        if (state.jobDisclaimerVisible) {
            Spacer(modifier = Modifier.height(Dimensions.spacingMd))
            Text(
                text = stringResource(R.string.job_advertisement_prompt_retrocompatible_text),
                modifier = Modifier.testTag("ad_description_job_disclaimer"),
                color = CactusThemeValues.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                style = CactusThemeValues.typography.body2,
            )
        }
        if (state.noSalesmanVisible) {
            Spacer(modifier = Modifier.height(Dimensions.spacingMd))
            Text(
                text = stringResource(R.string.ad_description_no_salesman),
                modifier = Modifier.testTag("ad_description_no_salesman"),
                color = CactusThemeValues.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                style = CactusThemeValues.typography.body2,
            )
        }
        if (state.originalDisclaimerVisible) {
            Spacer(modifier = Modifier.height(Dimensions.spacingMd))
            Text(
                text = stringResource(R.string.ad_detail_immovable_property_original_disclaimer),
                modifier = Modifier.testTag("ad_description_original_disclaimer"),
                color = CactusThemeValues.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                style = CactusThemeValues.typography.body2,
            )
        }
    }
}
