/*
 * Bottom sheet opened from AdInfocarView's image, using its own theme. onCreateView inflates the
 * toolbar layout and keeps its binding. onViewCreated then uses that binding to attach the
 * expansion listener, the scroll-driven toolbar elevation and dismissal from the navigation icon.
 */
package it.subito.addetail.impl.ui.blocks.infocar.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.navigation2.DimensionUtils.dpToPx
import it.subito.addetail.impl.R
import addetail.viewbinding.ToolbarLayoutBinding

class InfocarInfoBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: ToolbarLayoutBinding

    override fun getTheme(): Int {
        return R.style.InfocarBottomSheetTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here and read by onViewCreated and updateElevation, so both depend
        // on this having run first.
        binding = ToolbarLayoutBinding.inflate(
            LayoutInflater.from(context),
            container
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is never removed, so the sheet is forced expanded again after each layout
        // pass.
        view.viewTreeObserver.addOnGlobalLayoutListener(BottomSheetLayoutListener(this))
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ -> updateElevation(scrollY) }
        binding.toolbar.setNavigationOnClickListener { dismiss() }
    }

    // The toolbar is raised only while the content is scrolled
    private fun updateElevation(scrollY: Int) {
        binding.toolbar.elevation = if (scrollY > 0) {
            // 4 dp is converted to pixels for the current display.
            dpToPx(requireContext(), 4f)
        } else {
            0f
        }
    }
}
