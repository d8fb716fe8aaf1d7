package app.tasks

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import it.subito.common.ui.Option
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsFragment
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsViewIntent

/**
 * Hands the option picked in the payout methods' manage sheet to the page as its id and secondary
 * id (the method's token and the action).
 */
internal class MultiOptionsResultListener(
    private val fragment: PayoutMethodsFragment,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        @Suppress("DEPRECATION")
        val option = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable("MULTI_OPTIONS_OPTION_SELECTED", Option::class.java)
        } else {
            result.getParcelable<Parcelable>("MULTI_OPTIONS_OPTION_SELECTED") as? Option
        }
        fragment.dispatchViewIntent(PayoutMethodsViewIntent.BottomSheetOptionClick(option?.id, option?.secondaryId))
    }
}
