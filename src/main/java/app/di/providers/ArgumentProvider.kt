/*
 * Resolves one value per `kind` from an object obtained through the wrapped provider. Kinds 0 to 5
 * cast that object to a specific activity or fragment and read an intent extra, a fragment
 * argument, a navigation argument or the hosting activity. Any other kind builds a
 * CmpCountDownTimerImpl from a DispatcherProvider. Each branch's cast must match what the wrapped
 * provider actually returns for that kind, otherwise get fails with ClassCastException. Because
 * kind is fixed at construction, an instance always takes the same branch.
 */
package app.di.providers

import app.address.FragmentProvider as InstanceProvider
import app.preconditions.Preconditions2
import app.address.Provider2
import app.home.advbottom.AdvBottomProvider
import app.ui3.getExtra
import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.navigation.fragment.navArgs
import it.subito.assistant.impl.AssistantActivity
import it.subito.complaint.impl.models.ComplaintAd
import it.subito.complaint.impl.presentation.ComplaintComposeActivity
import it.subito.selvora.impl.bottomsheet.info.FilterInfoBottomSheetDialogFragmentImpl
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.phoneverificationwidget.impl.otp.InsertOtpFragment
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragment
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragmentArgs
import it.subito.thread.api.DispatcherProvider
import it.subito.cmp.impl.CmpCountDownTimerImpl

class ArgumentProvider(
    private val activityProvider: Provider2<*>,
    @JvmField val kind: Int
): Provider2<Any> {
    /**
     * The return type is nullable because kind 3 can pass a missing extra through as null.
     */
    override fun get(): Any? {
        return when (kind) {
            0 -> {
                // For kinds 0 to 5 the wrapped provider must be a FragmentProvider, imported here
                // under the alias InstanceProvider.
                val activity = (activityProvider as InstanceProvider<*>).get() as ComplaintComposeActivity
                val extras = activity.intent.extras

                // If the intent has no extras or no ad is found, the let yields null and the elvis
                // throws, so kind 0 never returns null.
                extras?.let {
                    // On API 33 and above the lookup is delegated to
                    // ComplaintBundleUtils.getComplaintAd. Below that, the untyped getParcelable
                    // is used with a safe cast, so a parcel of another type becomes null instead
                    // of throwing.
                    val ad = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ComplaintBundleUtils.getComplaintAd(it)
                    } else {
                        it.getParcelable<Parcelable>("EXTRA_COMPLAINT_AD") as? ComplaintAd
                    }
                    ad
                } ?: throw IllegalStateException("ad not found")
            }
            // A missing "user_user_id" extra throws IllegalStateException rather than returning
            // null.
            1 -> {
                ((activityProvider as InstanceProvider<*>).get() as Activity)
                    .intent
                    .getStringExtra("user_user_id")
                    ?: throw IllegalStateException("UserProfileActivity was started without KEY_USER_ID")
            }
            2 -> {
                val fragment = (activityProvider as InstanceProvider<*>).get() as FilterInfoBottomSheetDialogFragmentImpl
                // requireArguments throws if the fragment has no arguments bundle at all. A bundle
                // without "uri" yields the default "" instead.
                val url: String = fragment.requireArguments().getString("uri", "")
                Preconditions2.checkNotNull(url)
                url
            }
            3 -> {
                val activity = (activityProvider as InstanceProvider<*>).get() as AssistantActivity
                // This is the one branch that can return null: getExtra receives null as its
                // default.
                getExtra(activity, "assistant_transaction_id", null) as String?
            }
            4 -> {
                ((activityProvider as InstanceProvider<*>).get() as InsertOtpFragment).activity as PhoneVerificationWidgetActivity
            }
            5 -> {
                val fragment = (activityProvider as InstanceProvider<*>).get() as ManageMyTransactionsDetailFragment
                // navArgs returns a lazy wrapper, and .value reads and parses the fragment's
                // arguments at this point.
                fragment.navArgs<ManageMyTransactionsDetailFragmentArgs>().value.isBuyerTab
            }
            else -> {
                // Every kind outside 0 to 5, negatives included, lands here. The wrapped provider
                // must then be an AdvBottomProvider, and each call builds a new timer.
                val dispatcher = (activityProvider as AdvBottomProvider).get() as DispatcherProvider
                CmpCountDownTimerImpl(dispatcher)
            }
        }
    }
}
