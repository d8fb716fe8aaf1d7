/*
 * Hosts a Compose bottom sheet inside a DialogFragment: the fragment's view is a composition that
 * wraps the subclass's BottomSheet in its GetTheme, and on start the dialog window is stretched to
 * full width and content height. Normal dialog cancelling is switched off, so the back key goes
 * through a registered callback that closes the sheet only when isDismissible allows, and
 * dismissal is published through dismissedState.
 */
package it.subito.common.ui.compose.composables.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import androidx.fragment.compose.content
import kotlinx.coroutines.launch

abstract class HybridCactusBottomSheet() : DialogFragment() {

    /**
     * Set to true in onDismiss before the base class finishes dismissing, so composables reading
     * it can react.
     */
    internal val dismissedState = mutableStateOf(false)
    private val backPressCallback = BackPressCallback()
    open val cancelable: Boolean = true

    final override fun getTheme(): Int = R.style.CactusMaterialTheme_BottomSheet

    @Composable
    abstract fun BottomSheet(
        modifier: Modifier,
        hideAndDismiss: () -> Unit
    )

    @Composable
    abstract fun GetTheme(
        content: @Composable () -> Unit
    )

    /**
     * Whether the back key closes the sheet; a sheet that answers false closes only through its
     * own actions.
     */
    open fun isDismissible(): Boolean = true

    /**
     * Final: subclasses supply only BottomSheet and GetTheme, and GetTheme decides where
     * the sheet layout goes.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        val coroutineScope = rememberCoroutineScope()
        // hideAndDismiss launches dismiss() on the composition's coroutine scope rather than
        // calling it inline.
        val customSheetLayout =
            @Composable {
                BottomSheet(
                    modifier = Modifier,
                    hideAndDismiss = { coroutineScope.launch { dismiss() } }
                )
            }
        GetTheme(customSheetLayout)
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissedState.value = true
        super.onDismiss(dialog)
    }

    final override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Runs on every start, so touches outside the sheet and the dialog's own cancel handling
        // never close it; closing depends on the back callback or hideAndDismiss.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireDialog() as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Registered against the view lifecycle and always enabled, it consumes every back press while
     * the view exists; when isDismissible is false the press does nothing.
     */
    inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isDismissible()) dismiss()
        }
    }
}
