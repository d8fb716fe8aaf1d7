/*
 * Handles the dialog's positive result by dispatching ConfirmExitFromFlow, which closes the page,
 * and then clearing the stored "positive_button_request" result from the child fragment manager.
 */
package it.subito.adingallery.impl.gallery

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

internal class PositiveButtonListener(
    private val fragment: GalleryFragment,
) : FragmentResultListener {
    override fun onFragmentResult(
        requestKey: String,
        result: Bundle,
    ) {
        fragment.dispatchViewIntent(GalleryViewIntent.ConfirmExitFromFlow)
        fragment.childFragmentManager.clearFragmentResult("positive_button_request")
    }
}
