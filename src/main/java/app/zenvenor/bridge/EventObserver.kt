/*
 * Routes observed values to one of several screens, picked by the integer type given at
 * construction. Each case casts the owner and the value to the types its number expects, then
 * hands the value to that owner's render or handler method. A type, owner or value that doesn't
 * match therefore fails with a cast exception. Types 3, 4 and 7 pass the one-shot wrapper through
 * untouched, while type 6 and the fallback unwrap it here and act on the effect themselves.
 */
package app.zenvenor.bridge

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.addetail.impl.ui.blocks.zenvenor.ZenveNorViewImpl
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouFragment
import it.subito.adin.impl.renbeto.stepthankyou.StepThankYouState
import it.subito.adin.impl.categoryselection.categorysuggestion.AdInCategorySuggestionFragmentImpl
import it.subito.adin.impl.categoryselection.categorysuggestion.AdInCategorySuggestionViewState
import it.subito.calredor.impl.FavoriteDeletedModelImpl
import it.subito.imagepickercompose.impl.album.ImagePickerAlbumFragment
import it.subito.phoneverificationwidget.impl.otp.InsertOtpFragment
import it.subito.phoneverificationwidget.impl.otp.InsertOtpViewState
import it.subito.search.impl.orderbyselection.OrderBySelectionEffect
import it.subito.search.impl.orderbyselection.OrderBySelectionFragmentImpl
import it.subito.tos.impl.disclaimer.ToSDisclaimerActivity
import it.subito.tos.impl.disclaimer.ToSDisclaimerEffect
import it.subito.transactions.impl.actions.buyerpaymentcancel.CyviRelCancellationFragment

// Shared observer; [type] selects which owner handles the observed value.
class EventObserver(val owner: Any, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            // The view-state cases (0, 1, 2 and 5) render the value directly, and a null value
            // fails the non-null cast.
            0 -> {
                val own: ZenveNorViewImpl = owner as ZenveNorViewImpl
                val state: ZenveNorViewState = value as ZenveNorViewState
                own.renderState(state)
            }
            1 -> {
                val own: QuasaRenThankYouFragment = owner as QuasaRenThankYouFragment
                val state: StepThankYouState = value as StepThankYouState
                own.render(state)
            }
            2 -> {
                val own: AdInCategorySuggestionFragmentImpl = owner as AdInCategorySuggestionFragmentImpl
                val state: AdInCategorySuggestionViewState = value as AdInCategorySuggestionViewState
                own.render(state)
            }
            // Hands over the OneShotValue itself, so reading its content is left to the owner.
            3 -> {
                val own: FavoriteDeletedModelImpl = owner as FavoriteDeletedModelImpl
                val state: OneShotValue = value as OneShotValue
                own.handleViewIntent(state)
            }
            4 -> {
                val own: ImagePickerAlbumFragment = owner as ImagePickerAlbumFragment
                val state: OneShotValue = value as OneShotValue
                own.launchFromState(state)
            }
            5 -> {
                val own: InsertOtpFragment = owner as InsertOtpFragment
                val state: InsertOtpViewState = value as InsertOtpViewState
                own.renderViewState(state)
            }
            6 -> {
                val sideEffect: OneShotValue = value as OneShotValue
                // Nothing happens when getContentIfNotHandled returns null. The owner is cast only
                // inside the Accepted branch, so it is never touched for a null effect.
                val effect = sideEffect.getContentIfNotHandled() as ToSDisclaimerEffect?
                if (effect != null) {
                    when (effect) {
                        ToSDisclaimerEffect.Accepted -> {
                            val own: ToSDisclaimerActivity = owner as ToSDisclaimerActivity
                            // Reports acceptance to whoever started this activity as RESULT_OK,
                            // then closes it.
                            own.setResult(Activity.RESULT_OK)
                            own.finish()
                        }
                    }
                }
            }
            7 -> {
                val own: CyviRelCancellationFragment = owner as CyviRelCancellationFragment
                val state: OneShotValue = value as OneShotValue
                own.handleOneShot(state)
            }
            else -> {
                val oneShot: OneShotValue = value as OneShotValue
                val effect = oneShot.getContentIfNotHandled() as OrderBySelectionEffect?
                if (effect != null) {
                    val own: OrderBySelectionFragmentImpl = owner as OrderBySelectionFragmentImpl
                    when (effect) {
                        is OrderBySelectionEffect.OrderBySelected -> {
                            // Publishes the chosen order under the key onOrderBySelection before
                            // dismissing, so the parent's listener receives it.
                            // dismissAllowingStateLoss still dismisses after state has been saved.
                            own.setFragmentResult("onOrderBySelection", bundleOf("selectedOrderBy" to effect.orderBy))
                            own.dismissAllowingStateLoss()
                        }
                        is OrderBySelectionEffect.OpenLink -> {
                            // Opens the link through the owner's tabsLauncher and leaves the
                            // fragment showing.
                            own.tabsLauncher.launch(own.requireContext(), effect.url)
                        }
                    }
                }
            }
        }
    }
}
