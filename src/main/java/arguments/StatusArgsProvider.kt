/*
 * Supplies one status-related value per kind from the host: a user name extra, a required
 * transaction status extra, the transaction element from the detail fragment's navigation args,
 * or, for any other kind, the entry point of the RenbeToActivity hosting the thank-you fragment.
 */
package arguments

import android.app.Activity
import androidx.navigation.NavArgsLazy
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import app.ui3.getRequiredByteExtra
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouFragment
import it.subito.assistant.impl.AssistantActivity
import it.subito.transactions.di.actions.mytransactions.detail.FragmentArgumentsProviderAlt
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragment
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragmentArgs

public class StatusArgsProvider(
    private val host: FragmentProvider<*>,
    public val kind: Int,
) : Provider2<Any?> {
  override fun `get`(): Any? {
    if (kind == 0) {
      val activity = host.get() as Activity
      return activity.intent.getStringExtra("user_user_name")
    }
    if (kind == 1) {
      val activity = host.get() as AssistantActivity
      // The `as String?` cast throws ClassCastException if the stored value is non-null and not a
      // String.
      return getRequiredByteExtra(activity, "assistant_transaction_status",
          null) as String?
    }
    if (kind == 2) {
      val fragment = host.get() as ManageMyTransactionsDetailFragment
      // A fresh NavArgsLazy is built on each call, so the args are read again from the fragment's
      // arguments every time get runs.
      return NavArgsLazy(ManageMyTransactionsDetailFragmentArgs::class,
          FragmentArgumentsProviderAlt(fragment)).value.getMmtTransactionElement()
    }
    // Kinds 3 and above, and negative kinds, fall through to here.
    val fragment = host.get() as QuasaRenThankYouFragment
    val activity = fragment.requireActivity() as RenbeToActivity
    val point = activity.getEntryPoint()
    Preconditions2.checkNotNull(point)
    return point
  }
}
