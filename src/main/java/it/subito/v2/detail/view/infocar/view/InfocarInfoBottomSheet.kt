/*
 * Shows a Material bottom sheet dialog with an info layout that always opens fully expanded,
 * raises its toolbar while the content is scrolled, and closes from the toolbar's navigation icon.
 * The layout is inflated in onCreateView, and every listener is attached in onViewCreated, which
 * runs afterwards, so requireView() finds the inflated views.
 */
package it.subito.v2.detail.view.infocar.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import it.subito.R
import it.subito.common.ui.dpToPx

class InfocarInfoBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.layout_infocar_info_bottom_sheet, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog already exists here, because a DialogFragment creates it before inflating the
        // view.
        dialog.window?.attributes?.windowAnimations = R.style.BottomSheetModalAnimations
        // The listener is never removed, so the expanded state is reapplied after each layout
        // pass.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                val bottomSheetDialog = dialog as BottomSheetDialog
                // design_bottom_sheet is the Material dialog's frame around the content, and the
                // sheet behavior is attached to it.
                val sheetInternal: FrameLayout? =
                    bottomSheetDialog.findViewById(R.id.design_bottom_sheet)

                // Always show the sheet fully expanded, sized to its content
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(sheetInternal)
                // With this set, dragging the expanded sheet down hides it without stopping at a
                // collapsed height.
                behavior.skipCollapsed = true
                behavior.isFitToContents = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

            }
        })

        // Raise the toolbar only while the content is scrolled away from the top
        requireView().findViewById<NestedScrollView>(R.id.infocarInfoScrollView).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                requireView().findViewById<Toolbar>(R.id.infocarInfoBottomSheetToolbar).elevation = if (scrollY > 0) requireContext().dpToPx(4f) else 0f
            }
        )

        // Tapping the navigation icon closes the whole dialog.
        requireView().findViewById<Toolbar>(R.id.infocarInfoBottomSheetToolbar).setNavigationOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
