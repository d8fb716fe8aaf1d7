/*
 * Combines static string and preferences helpers with an instance that implements several
 * unrelated interfaces, each override forwarding to one call or mapping one state. The companion
 * functions share no state. openPreferences fetches a SharedPreferences file by name and mode and
 * passes it to a checkNotNull precondition before returning it. The string helpers append values
 * into a StringBuilder in argument order. The instance keeps no fields, so its overrides can be
 * called in any order.
 */
package adin.thankyou

import ads2.UserAd
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import app.preconditions.Preconditions2 as Preconditions
import app.tasks.AccountActivationSideEffect
import com.criteo.publisher.m0_2
import it.subito.adinshipment.impl.composable.privateshipment.ShipmentPrivateComposableState
import it.subito.adinshipment.impl.composable.privateshipment.ShipmentPrivateComposableUIState
import it.subito.mviarchitecture.api.MVIIntent
import it.subito.mviarchitecture.api.MVIMapper
import it.subito.mviarchitecture.api.MVIViewState

class AdsHelper : TextInclusionStrategy, Interpolator, m0_2.a_2, MVIMapper, AccountActivationSideEffect.CloseEffect {

    companion object{

        @JvmStatic
        fun openPreferences(context: Context, paramName:String, name: String, expression: String, mode: Int): SharedPreferences{
            // Mode 0, which CoreProvider passes, is Context.MODE_PRIVATE; the same name and mode
            // open the same file each time.
            val sharedPref = context.getSharedPreferences(name, mode)
            Preconditions.checkNotNull(sharedPref)
            return sharedPref

        }


        @JvmStatic
        fun buildAdString(builder:  StringBuilder,  ad: UserAd,  suffix: String): String {
            // Appends into the caller's builder, so its earlier contents stay at the front of the
            // returned string; the ad enters through its toString().
            builder.append(ad)
            builder.append(suffix)
           return builder.toString()
        }

        @JvmStatic
        fun concatStrings(first: String, second: String):StringBuilder{
           // A fresh builder on each call: concatStrings("ab", "cd") holds "abcd", and the caller
           // can keep appending to it.
           return StringBuilder().append(first).append(second)
        }


        @JvmStatic
        fun appendFlags(
            builder: StringBuilder,
            flag: Boolean,
            prefix: String,
            otherFlag: Boolean,
            suffix: String
        ) {
            // The order is flag, prefix, otherFlag, suffix, so (true, "-", false, ";") appends
            // "true-false;". Nothing is returned; only the builder changes.
            builder.append(flag)
            builder.append(prefix)
            builder.append(otherFlag)
            builder.append(suffix)

        }
    }
    override fun a(): Any {
       return com.criteo.publisher.context.c()
    }

    override fun map(input: MVIIntent): MVIViewState {
        // The cast throws ClassCastException for any other intent type, so only this state may be
        // passed in.
        input as ShipmentPrivateComposableState
        // A null cost gives a null buttonLabel rather than the text "null".
        return ShipmentPrivateComposableUIState(
            buttonLabel = input.cost?.toString(),
            errorMessage = input.errorMessage,
        )
    }

    override fun onCompleted(enabled: Boolean){
        // Does nothing when enabled is false.
        if (enabled) com.facebook.appevents.cloudbridge.d.b()
    }

    override fun getInterpolation(input: Float): Float {
        return Transition.e(input)
    }

    override fun isIncluded(rect: Rect, other: Rect): Boolean {
        return TextInclusionStrategy.c(rect, other);
    }

}
