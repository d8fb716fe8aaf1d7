/*
 * Either handles a return-screen effect or builds the terms and privacy text view, depending on
 * kind. Kind 0 maps Close to onConfirm and NavigateToTyp to onNavigateToTerms with the effect's
 * action, and returns Unit. Any other kind takes a Context and returns a caption-styled span view.
 * onNavigateToTerms is cast to a different function type in each branch, so it must match the kind
 * in use.
 */
package app.compose.buyerreturn

import android.content.Context
import it.subito.common.ui.widget.CactusSpanTextView
import it.subito.common.ui.widget.CactusTextView
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnEffect
import app.ui3.TextItem
import it.subito.transactions.impl.R

// Shared callback; [kind] selects which behaviour runs.
class ReturnActionBinder(
    val onConfirm: () -> Unit,
    val onNavigateToTerms: Function<Unit>,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val effect = p1 as BuyerItemReturnEffect
            when (effect) {
                // Close runs onConfirm. A navigation effect passes its action to
                // onNavigateToTerms, which must then accept an IntegrationAction.
                BuyerItemReturnEffect.Close -> onConfirm()
                is BuyerItemReturnEffect.NavigateToTyp ->
                    (onNavigateToTerms as (IntegrationAction) -> Unit).invoke(effect.action)
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        else -> CactusSpanTextView(p1 as Context).apply {
            setTextStyle(CactusTextView.TextStyle.CAPTION2)
            setFontWeight(CactusTextView.FontWeight.BOOK)
            CactusSpanTextView.setSpannedTextRes(
                this,
                R.string.buyer_return_item_tos_terms_privacy_message,
                arrayOf<TextItem>(
                    TextItem.LinkText(
                        textResId = R.string.buyer_return_item_tos_terms_link,
                        isBold = false,
                        isTextUnderlined = false,
                        linkAction = onConfirm,
                    ),
                    TextItem.LinkText(
                        textResId = R.string.buyer_return_item_tos_privacy_link,
                        isBold = false,
                        isTextUnderlined = false,
                        linkAction = onNavigateToTerms as () -> Unit,
                    ),
                ),
            )
        }
    }
}
