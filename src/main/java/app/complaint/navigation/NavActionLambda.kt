/*
 * Packs several unrelated no-argument callbacks into one class. The constructor's kind picks a
 * branch, and target is cast to the type that branch expects, so a mismatched pair fails with
 * ClassCastException when invoked. Branches that only cause an effect return Unit, and the others
 * return what they produce, such as an AuthenticationSource or an inflated binding. Any kind
 * outside zero to seven falls through to the last branch.
 */
package app.complaint.navigation

import android.content.Intent
import android.os.Build
import androidx.navigation.NavHostController
import shops.viewbinding.RecyclerListBinding
import deferred.DeferredValue
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetPhone
import it.subito.complaint.impl.presentation.sent.ComplaintSentViewIntent
import it.subito.complaint.impl.presentation.sent.ComplaintSentViewModel
import it.subito.calredor.impl.FavoriteDeletedEventObserver
import it.subito.listing.ui.ListingExtras
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionViewIntent
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginActivity
import it.subito.shops.impl.directory.type.ShopTypeActivity
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneFragment
import java.io.Serializable

/** Small no-argument callbacks sharing one class; [kind] picks which one runs. */
class NavActionLambda(
    val target: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * The when is an expression, so the last value of each branch is the result, and the explicit
     * Unit lets effect-only branches still return a value of type Any?.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Advances the complaint flow to the sent screen.
            0 -> {
                (target as NavHostController).navigate("complaintSent")
                Unit
            }

            1 -> {
                (target as ComplaintSentViewModel).emitIntent(ComplaintSentViewIntent.OnCloseClick)
                Unit
            }

            2 -> FormWidgetPhone.provideValue(target as FormWidgetPhone)

            // Runs whatever zero-argument function target holds and throws away its result.
            3 -> {
                (target as Function0<*>).invoke()
                Unit
            }

            4 -> {
                (target as MultipleSelectionBottomSheetDialogFragmentImpl)
                    .sendIntent(MultipleSelectionViewIntent.ClearQueryClick)
                Unit
            }

            // Reads the authentication source from the login intent, falling back to DEFAULT.
            5 -> {
                val intent: Intent? = (target as LoginActivity).intent
                if (intent != null) {
                    // From API level 33 the lookup goes through
                    // ListingExtras.getAuthenticationSource; older levels read the "claim" extra
                    // with getSerializableExtra, and the safe cast turns a value of any other type
                    // into null.
                    val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                        ListingExtras.getAuthenticationSource(intent)
                    } else {
                        intent.getSerializableExtra("claim") as? AuthenticationSource
                    }
                    val source = serializable as AuthenticationSource?
                    if (source != null) {
                        return source
                    }
                }
                // Reached when the intent is null, the extra is missing or the value is not an
                // AuthenticationSource; a found source has already returned early.
                AuthenticationSource.DEFAULT
            }

            6 -> FavoriteDeletedEventObserver(target as SellerKYCStepOneFragment, 3)

            7 -> DeferredValue.resolve(target as DeferredValue)

            else -> RecyclerListBinding.inflate((target as ShopTypeActivity).layoutInflater)
        }
    }
}
