/*
 * Parcelable choice of payout transfer method, used as a saved-state default; None means nothing
 * is chosen.
 */
package it.subito.transactions.impl.actions.sellershowpurchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal sealed class SelectedTransferMethod : Parcelable {

    @Parcelize
    object None : SelectedTransferMethod()
}
