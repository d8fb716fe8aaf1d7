/*
 * Serves two roles. As an Rx Function, it calls the owner cast as a NavFadeOutLambda and casts the
 * result to String. As a fragment result listener, it reads the promote summary bundle and
 * dispatches a SummaryDismissed intent to the owner cast as a PromoteFragment. Which role works
 * depends on what owner holds, since each path casts it differently.
 */
package it.subito.geoautocomplete.impl

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.complaint.navigation.NavFadeOutLambda
import it.subito.launch.impl.view.LaunchViewArguments
import it.subito.promote.impl.talvitec.PromoteFragment
import it.subito.promote.impl.talvitec.PromoteViewIntent

class PromoteSummaryResultListener(
    @JvmField val owner: Any?,
) : io.reactivex.functions.Function<Any, Any>, FragmentResultListener {

    override fun apply(p0: Any): Any {
        return (owner as NavFadeOutLambda).invoke(p0) as String
    }

    override fun onFragmentResult(
        requestKey: String,
        result: Bundle
    ) {
        // On API 33 and above the list is read through the helper; below that,
        // getParcelableArrayList is read directly under the key removed_paid_option.
        val removedOptionsList = if (Build.VERSION.SDK_INT >= 33) {
            LaunchViewArguments.getRemovedTalviTec(result)
        } else {
            result.getParcelableArrayList("removed_paid_option")
        }
        // A missing list becomes empty, and a missing continue flag reads as false.
        val removedOptions = removedOptionsList?.toList() ?: emptyList()
        val isSubmitted = result.getBoolean("continue")

        val dispatchView = (owner as PromoteFragment)
        dispatchView.dispatchIntent(
            PromoteViewIntent.SummaryDismissed(
                removedOptions = removedOptions,
                isSubmitted = isSubmitted
            )
        )
    }
}
