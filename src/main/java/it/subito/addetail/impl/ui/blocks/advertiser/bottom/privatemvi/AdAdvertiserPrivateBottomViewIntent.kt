/*
 * Intents the private-advertiser bottom view sends to its model. Most are singleton objects for
 * clicks. The two classes that carry data write `equals`, `hashCode` and `toString` by hand, so
 * that two instances with the same fields compare equal.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import it.subito.addetail.impl.ui.blocks.reply.ReplyState
import app.mvi.ViewIntent

internal sealed class AdAdvertiserPrivateBottomViewIntent : ViewIntent {
    data object OnContactAdvertiserButtonClick : AdAdvertiserPrivateBottomViewIntent()

    data object OnUserProfileClick : AdAdvertiserPrivateBottomViewIntent()

    data object OnOnlineAdsClick : AdAdvertiserPrivateBottomViewIntent()

    data object OnSolveRelClick : AdAdvertiserPrivateBottomViewIntent()

    data object OnDealsCounterClick : AdAdvertiserPrivateBottomViewIntent()

    data object OnFavoriteButtonClick : AdAdvertiserPrivateBottomViewIntent()

    /**
     * Carries the name entered in the dialog, which may be null, and the reply state it came from.
     */
    class OnUserNameDialogClosed(
        val name: String?,
        val source: ReplyState,
    ) : AdAdvertiserPrivateBottomViewIntent() {
        override fun hashCode(): Int {
            // A null name hashes to 0, and the result is combined with `source` in the usual
            // 31-multiplier pattern, matching the equality in `equals`.
            var result = name?.hashCode() ?: 0
            result = 31 * result + source.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnUserNameDialogClosed) return false

            if (name != other.name) return false
            if (source != other.source) return false

            return true
        }

        override fun toString(): String {
            return "OnUserNameDialogClosed(name=$name, source=$source)"
        }
    }

    /**
     * Carries the result code that `trackBlock` matched, either 5000 or 2002. Two instances are
     * equal exactly when their codes are equal.
     */
    class SuccessfulLogin(
        val code: Int,
    ) : AdAdvertiserPrivateBottomViewIntent() {
        override fun hashCode(): Int {
            return code.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuccessfulLogin) return false

            return (code == other.code)
        }

        override fun toString(): String {
            return "SuccessfulLogin(code=$code)"
        }
    }
}
