/*
 * Wraps one delegate and an id in a single no-argument function.
 */
package it.subito.imagepickercompose.impl.gallery

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import it.subito.device.impl.DeviceInfoImpl
import it.subito.imagepickercompose.impl.SdkVersionKt.isAndroid14OrLater
import it.subito.settings.deletion.impl.DeletionViewModel
import it.subito.shops.impl.contact.ShopContactDialog
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationPresenter
import adin.thankyou.PromoToggleAction

/**
 * The delegate must have the type matching signatureId, or the cast fails with ClassCastException.
 */
internal class ThunkFunction0(
    private val delegate: Any,
    private val signatureId: Int
) : Function0<Any?> {
    // Runs one of several unrelated actions, selected by signatureId
    override fun invoke(): Any? {
        return when (signatureId) {
            0 -> {
                val delegate = delegate as ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
                // On Android 14 and later, the request holds READ_MEDIA_IMAGES and the
                // user-selected visual permission, written as a string literal. Below 14 nothing
                // is launched, and Unit is still returned.
                if (isAndroid14OrLater()) {
                    val ps = arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                    )
                    delegate.launch(ps)
                }
                Unit
            }

            // Calls the delegate with ExpandAction and returns Unit.
            1 -> {
                val delegate = delegate as Function1<PromoToggleAction.ExpandAction, Unit>
                delegate.invoke(PromoToggleAction.ExpandAction)
                Unit
            }

            // Ids 2, 3 and 4 return the delegate's value instead of Unit.
            2 -> {
                val delegate = delegate as DeletionViewModel
                delegate.createStateStream()
            }

            3 -> {
                val delegate = delegate as BuyerPurchaseCreationPresenter
                delegate.thresholdMinValue
            }

            4 -> {
                val delegate = delegate as DeviceInfoImpl
                delegate.readActivityManager()
            }

            else -> {
                val delegate =
                    delegate as ShopContactDialog
                val tabsLauncher = delegate.tabsLauncher
                val arg = delegate.requireContext()
                val arg2 = delegate.getString(2132019387)
                // The dialog's tabs launcher gets the dialog's context and a string resource; it
                // returns Unit.
                tabsLauncher.launch(arg, arg2)
                Unit
            }
        }
    }
}
