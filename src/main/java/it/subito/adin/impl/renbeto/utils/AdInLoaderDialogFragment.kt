/*
 * A progress dialog the user cannot dismiss: full width, content height, transparent background
 * and a light dim over the screen behind it.
 */
package it.subito.adin.impl.renbeto.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import databinding.CactusAdInFlowDeepLinkProgressDialogBinding

internal class AdInLoaderDialogFragment : DialogFragment() {

    override fun getTheme(): Int = android.R.style.Theme_Material_Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return CactusAdInFlowDeepLinkProgressDialogBinding.inflate(inflater, container).root
    }

    override fun onStart() {
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.color.transparent))
            // A dim of 0.25 darkens the content behind the window to a quarter of full dimming.
            setDimAmount(0.25f)
        }
        // Set before super.onStart(), which shows the dialog, so back presses and outside taps
        // cannot dismiss it.
        isCancelable = false

        super.onStart()
    }
}
