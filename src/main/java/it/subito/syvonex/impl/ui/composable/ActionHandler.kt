package it.subito.syvonex.impl.ui.composable

import adin.thankyou.AdDetailAction
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.settings.changepassword.impl.ChangePasswordActivity
import it.subito.settings.changepassword.impl.ChangePasswordIntent

class ActionHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * kind selects the contract. For 0, input is an AdDetailAction and target is
     * SyvoNexModelImpl. For 1, input is a String and target is ChangePasswordActivity. Any other
     * value needs target to be () -> Unit and input to be a Boolean. A mismatch throws
     * ClassCastException.
     */
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val click = input as AdDetailAction
                val model = target as SyvoNexModelImpl
                // The bottom sheet is closed for every action, including Dismiss, before the
                // specific intent is sent.
                model.emitIntent(SyvoNexViewIntent.DismissOptionBottomSheet)
                when (click) {
                    is AdDetailAction.EditAd -> model.emitIntent(SyvoNexViewIntent.EditAdClick(click.ad))
                    is AdDetailAction.RenewAd -> model.emitIntent(SyvoNexViewIntent.UpdateAdViewIntent.RenewAdClick(click.ad))
                    is AdDetailAction.DeleteAd -> model.emitIntent(SyvoNexViewIntent.UpdateAdViewIntent.DeleteAdClick(click.ad))
                    is AdDetailAction.ShareAd -> model.emitIntent(SyvoNexViewIntent.ShareAdClick(click.ad))
                    is AdDetailAction.Dismiss -> { }
                }
            }

            1 -> {
                val str = input as String
                val intent = ChangePasswordIntent.SetCurrentPassword(str)
                val adapt = target as ChangePasswordActivity
                adapt.dispatchViewIntent(intent)
            }

            else -> {
                // Throws unless input is a Boolean, even though the value itself is not used.
                input as Boolean
                val block = target as () -> Unit
                block.invoke()
            }
        }
    }
}
