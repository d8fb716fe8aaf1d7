/*
 * Handles the dialog's negative result only by clearing the stored "negative_button_request"
 * result from the child fragment manager; it dispatches no view intent.
 */
package it.subito.adingallery.impl.gallery

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

internal class NegativeButtonListener(
    private val fragment: GalleryFragment,
) : FragmentResultListener {
    override fun onFragmentResult(
        requestKey: String,
        result: Bundle,
    ) {
        fragment.childFragmentManager.clearFragmentResult("negative_button_request")
    }
}
