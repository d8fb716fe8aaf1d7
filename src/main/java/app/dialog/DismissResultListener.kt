package app.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

/**
 * A dialog's negative button only dismisses it: the result stored under the negative key is
 * cleared so it is not handled twice.
 */
class DismissResultListener(
    private val fragment: Fragment,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.childFragmentManager.clearFragmentResult("negative_button_request")
    }
}
