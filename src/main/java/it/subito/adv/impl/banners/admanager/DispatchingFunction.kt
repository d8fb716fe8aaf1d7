/*
 * Routes a call to one of four unrelated handlers, chosen by operation: banner viewport tracking,
 * bottom sheet dismissal, adding a logout preference, or forwarding a terms-of-service fetch
 * state. The argument p1 is cast to the type that the chosen branch expects. Each branch returns a
 * value, so invoke always has an Any result.
 */
package it.subito.adv.impl.banners.admanager

import adin.thankyou.AdDetailAction
import android.util.AttributeSet
import androidx.compose.material.ModalBottomSheetValue
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import it.subito.settings.core.impl.SimplePreference
import it.subito.settings.tos.impl.TermsOfServiceViewModel
import it.subito.settings.tos.impl.TosFetchState

/**
 * A single Function1 dispatched on operation, and bannerClient's type must match it: 0 expects an
 * AdManagerMiveVio, 1 a callback taking AdDetailAction, 2 a PreferenceScreen, and any other
 * value a TermsOfServiceViewModel. A mismatched pair fails with ClassCastException.
 */
class DispatchingFunction(
    @JvmField val bannerClient: Any,
    @JvmField val operation: Int
) :
    Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        return when (operation) {
            0 -> {
                AdManagerMiveVio.trackAndStop(bannerClient as AdManagerMiveVio, p1 as () -> Unit)
            }

            1 -> {
                // Dispatches Dismiss only when the sheet's new value is Hidden, yet returns true
                // for every value.
                if (p1 as ModalBottomSheetValue == ModalBottomSheetValue.Hidden) {
                    (bannerClient as ((AdDetailAction) -> Unit)).invoke(
                        AdDetailAction.Dismiss
                    )
                }
                true
            }

            2 -> {
                // The category is only cast, not used. The new preference is added to the screen
                // itself, and the branch returns Unit.
                p1 as PreferenceCategory
                if (SimplePreference::class.java == SimplePreference::class.java) {
                    val c = (bannerClient as PreferenceScreen).context
                    SimplePreference(c, null as AttributeSet?).apply {
                        key = "setting_key_logout"
                        title = context.getString(2132019625)
                    }
                } else {
                    Preference((bannerClient as PreferenceScreen).context, null as AttributeSet?) as SimplePreference
                }.also {
                    (bannerClient as PreferenceScreen).addPreference(it)
                }
                Unit
            }

            else -> {
                // The fetch state is forwarded to a static handler that takes the view model as
                // its first argument.
                TermsOfServiceViewModel.onFetchState(bannerClient as TermsOfServiceViewModel, p1 as TosFetchState)
            }
        }
    }
}
