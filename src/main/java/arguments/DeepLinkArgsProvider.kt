/*
 * Supplies one launch value from the host, chosen by kind: 0 reads a string extra from any
 * Activity, 1 reads a fragment argument, 2 reads a required extra cast to AssistedTransaction, and
 * every other kind reads the entry point of the TrxActivity hosting the fragment.
 */
package arguments

import android.app.Activity
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import app.ui3.getRequiredByteExtra
import it.subito.assistant.api.AssistedTransaction
import it.subito.assistant.impl.AssistantActivity
import it.subito.selvora.impl.bottomsheet.info.FilterInfoBottomSheetDialogFragmentImpl
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragment

public class DeepLinkArgsProvider(
    private val host: FragmentProvider<*>,
    public val kind: Int,
) : Provider2<Any?> {
  override fun `get`(): Any? {
    if (kind == 0) {
      val activity = host.get() as Activity
      return activity.intent.getStringExtra("user_deep_link_url")
    }
    if (kind == 1) {
      val fragment = host.get() as FilterInfoBottomSheetDialogFragmentImpl
      // The "" default means a missing "label" argument yields an empty string rather than null.
      val string: String = fragment.requireArguments().getString("label", "")
      Preconditions2.checkNotNull(string)
      return string
    }
    if (kind == 2) {
      val activity = host.get() as AssistantActivity
      return getRequiredByteExtra(activity, "assistant_ad_transaction_type",
          null) as AssistedTransaction?
    }
    // Any kind other than 0 to 2 lands here, so the host must be this fragment attached to a
    // TrxActivity or a cast fails.
    val fragment = host.get() as ManageMyTransactionsDetailFragment
    val activity = fragment.requireActivity() as TrxActivity
    val point = activity.entryPoint
    Preconditions2.checkNotNull(point)
    return point
  }
}
