/*
 * Zero-argument callable that runs one of three actions on a target chosen by index. Index 0
 * inflates a CmpBinding with a CmpActivity's layout inflater, 1 sends the continue-click intent to
 * a shipment view model, and any other index reports a click on a native custom-format ad. The
 * target must have the type its branch casts to, or the call throws ClassCastException.
 */
package app.screens

import databinding.CmpBinding
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import it.subito.adinshipment.impl.composable.privateshipment.ShipmentPrivateComposableViewIntent
import it.subito.adinshipment.impl.composable.privateshipment.ShipmentPrivateComposableViewModel
import it.subito.cmp.impl.screen.CmpActivity

class ActionFunction(private val target: Any, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val layoutInflater = (target as CmpActivity).layoutInflater

                CmpBinding.inflate(layoutInflater)
            }

            1 -> {
                // The result of emitIntent becomes the invoke result, because the when expression
                // is returned.
                val intent = ShipmentPrivateComposableViewIntent.ContinueButtonClick
                (target as ShipmentPrivateComposableViewModel).emitIntent(intent)
            }

            else -> {
                val nativeAd = target as NativeCustomFormatAd
                nativeAd.performClick("3011")
            }
        }
    }
}
