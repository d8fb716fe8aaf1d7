/*
 * Runs the confirm callback when the positive-button result arrives, then clears that result so it
 * is not delivered again. This is the same work as FragmentResultHandler kind 0, done without
 * casts.
 */
package it.subito.adin.legacy.impl.activities

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

internal class PositiveButtonResultListener(
    private val callback: () -> Unit,
    private val activity: SolraNorNg
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        callback.invoke()
        activity.supportFragmentManager.clearFragmentResult(ConfirmDialogHelper.POSITIVE_BUTTON_REQUEST)
    }
}
