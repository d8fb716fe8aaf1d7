/*
 * Supplies one flow value per kind from the host: kinds 0 and 2 read optional string extras, 1
 * reads a fragment argument, 3 and 4 take non-null state from the activity hosting a fragment, and
 * any other kind reads a required user id from PhoneVerificationWidgetActivity.
 */
package arguments

import android.app.Activity
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import app.di2.SwitchingProvider
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.promote.QuasaRenPromoteFragment
import it.subito.assistant.impl.AssistantActivity
import it.subito.selvora.impl.bottomsheet.info.FilterInfoBottomSheetDialogFragmentImpl
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragment

/**
 * The host is cast per kind. Kinds 0 to 4 need a FragmentProvider<*> and any other kind a
 * SwitchingProvider, so a mismatched host throws ClassCastException.
 */
public class FlowArgsProvider(
    private val host: Provider2<*>,
    public val kind: Int,
) : Provider2<Any?> {
  override fun `get`(): Any? {
    if (kind == 0) {
      val activity = (host as FragmentProvider<*>).get() as Activity
      // Returns null when the extra was not set.
      return activity.intent.getStringExtra("user_origin_url")
    }
    if (kind == 1) {
      val fragment = (host as FragmentProvider<*>).get() as FilterInfoBottomSheetDialogFragmentImpl
      // A missing "subLabel" yields an empty string because of the "" default.
      val string: String = fragment.requireArguments().getString("subLabel", "")
      Preconditions2.checkNotNull(string)
      return string
    }
    if (kind == 2) {
      val activity = (host as FragmentProvider<*>).get() as AssistantActivity
      return activity.intent.getStringExtra("assistant_category_id")
    }
    if (kind == 3) {
      // requireActivity throws if the fragment is not attached, and the cast throws unless that
      // activity is a TrxActivity.
      val fragment = (host as FragmentProvider<*>).get() as ManageMyTransactionsDetailFragment
      val activity = fragment.requireActivity() as TrxActivity
      val state = activity.integrationScope
      Preconditions2.checkNotNull(state)
      return state
    }
    if (kind == 4) {
      val fragment = (host as FragmentProvider<*>).get() as QuasaRenPromoteFragment
      val activity = fragment.requireActivity() as RenbeToActivity
      val point = activity.entryPoint
      Preconditions2.checkNotNull(point)
      return point
    }
    // Any kind outside 0 to 4 reaches this branch, so it is the only one that needs a
    // SwitchingProvider host.
    val provider = (host as SwitchingProvider).get() as PhoneVerificationWidgetActivity
    val string = provider.intent.getStringExtra("USER_ID")
    // Unlike the optional extras of kinds 0 and 2, an absent USER_ID is an error rather than a
    // null result.
    if (string == null) {
      throw IllegalStateException("PhoneVerificationWidgetActivity was started without USER_ID")
    }
    return string
  }
}
