/*
 * Turns each ReturnReason into its localized label during composition: the when picks one string
 * resource per constant, and stringResource resolves it. The when is exhaustive, so a new constant
 * won't compile until it is given a resource.
 */
package app.compose.buyerreturn

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.transactions.domain.ReturnReason

@Composable
fun ReturnReason.toStringResource(): String {
    return stringResource(
        id = when (this) {
            ReturnReason.DEFECTIVE -> R.string.buyer_return_item_return_reason_defective
            ReturnReason.WRONG_SIZE -> R.string.buyer_return_item_return_reason_wrong_size
            ReturnReason.INCORRECT_ITEM -> R.string.buyer_return_item_return_reason_incorrect_item
            ReturnReason.USELESS -> R.string.buyer_return_item_return_reason_useless
            ReturnReason.BOUGHT_BY_MISTAKE -> R.string.buyer_return_item_return_reason_bought_by_mistake
        },
    )
}
