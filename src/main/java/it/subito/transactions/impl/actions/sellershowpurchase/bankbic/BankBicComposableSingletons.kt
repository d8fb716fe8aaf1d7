/*
 * Holds two composable lambdas for a bank BIC screen. One renders a description string resource as
 * a full-width themed Text and turns the resource's underline and style spans into Compose styles.
 * The other previews BankBicScreen with sample banks. Both are object properties, so each lambda
 * is created once and then reused.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankbic

import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import it.subito.transactions.api.common.payment.Bank
import it.subito.transactions.impl.R
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

internal object BankBicComposableSingletons {

    /**
     * The string is read with Resources.getText so that markup in the resource is kept as spans.
     * If the result is not Spanned, it is shown as a plain AnnotatedString with no styling.
     */
    internal val descriptionItem: @Composable LazyItemScope.() -> Unit = {
        val context = LocalContext.current
        val text = context.resources.getText(R.string.bank_bic_description)
        // Underline spans become underlined text, every StyleSpan becomes bold text
        val annotatedString = if (text is Spanned) {
            buildAnnotatedString {
                // The plain characters are appended first and the span ranges are applied
                // afterwards. The offsets line up because toString keeps the same characters in
                // the same order, so an underline over 0..5 in the resource styles 0..5 here.
                append(text.toString())
                text.getSpans(0, text.length, UnderlineSpan::class.java).forEach { underlineSpan ->
                    addStyle(
                        style = SpanStyle(textDecoration = TextDecoration.Underline),
                        start = text.getSpanStart(underlineSpan),
                        end = text.getSpanEnd(underlineSpan)
                    )
                }

                // This pass runs after the underline pass. A range covered by both kinds of span
                // gets both the decoration and the bold weight, because overlapping SpanStyles
                // merge.
                text.getSpans(0, text.length, StyleSpan::class.java).forEach { boldSpan ->
                    addStyle(
                        style = SpanStyle(fontWeight = FontWeight.Bold),
                        start = text.getSpanStart(boldSpan),
                        end = text.getSpanEnd(boldSpan)
                    )
                }
            }
        } else AnnotatedString(text.toString())

        val typography = LocalTypography.current
        val colors = LocalColors.current
        Text(
            text = annotatedString,
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(bottom = Dimensions.spacingMd)
                .testTag("bottomSheetDescriptionTag"),
            color = colors.text,
            style = typography.body1
        )
    }

    /**
     * Seven identical sample banks are passed to BankBicScreen, and the row click handler ignores
     * the value it receives.
     */
    internal val previewContent: @Composable () -> Unit = {
        val banks = List(7) {
            Bank(
                "Banca Sella",
                "SELBIT2BXXX"
            )
        }

        BankBicScreen(
            banks = banks,
            onRowClick = { _: String ->

            }
        )
    }
}
