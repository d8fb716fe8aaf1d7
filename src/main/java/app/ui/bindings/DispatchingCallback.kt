/*
 * Wraps a target so it can act as an Rx mapping function, a Compose color-space double function or
 * a fragment result listener. Only apply looks at kind; invoke always delegates to Rgb.b and
 * onFragmentResult always expects a SyvoNexModelImpl, so the target type must match the role the
 * instance is registered for.
 */
package app.ui.bindings

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.fragment.app.FragmentResultListener
import app.compat.DeleteReasonCompat
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import io.reactivex.I_2
import io.reactivex.functions.Function
import it.subito.syvonex.impl.delete.DeleteReason
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import search.geo.SearchResponse

class DispatchingCallback(val target: Any, val kind: Int) : Function<Any, Any>, DoubleFunction, FragmentResultListener {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        // Kind 1, like every kind other than 0 and 2, falls to the last branch, which needs target
        // to be a one-argument function whose result is an I_2.
        return when (kind) {
            0 -> (target as PageMapper).invoke(t) as SearchResponse<*>
            2 -> InAppMessageStreamManager.C(target as CampaignProto.ThickContent, t as Boolean)
            else -> (target as Function1<Any, Any?>).invoke(t) as I_2
        }
    }

    override fun invoke(double: Double): Double {
        return Rgb.b(target as Rgb, double)
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // On API 33 and newer the compat helper reads the bundle; older releases read the
        // delete_reason key, and a null or non-DeleteReason value sends no intent.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            DeleteReasonCompat.getDeleteReason(bundle) as Parcelable?
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("delete_reason") as? DeleteReason
        }
        val reason = parcelable as DeleteReason?
        if (reason != null) {
            val picked = SyvoNexViewIntent.UpdateAdViewIntent.OnDeleteReasonPicked(reason)
            (target as SyvoNexModelImpl).onViewIntent(picked)
        }
    }
}
