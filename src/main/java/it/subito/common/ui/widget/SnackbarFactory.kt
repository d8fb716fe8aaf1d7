/*
 * Builds Material snackbars for two interfaces, both delegating to Snackbar.make: one from a text
 * string, the other from a string resource id.
 */
package it.subito.common.ui.widget

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class SnackbarFactory : SnackbarFactory2<Snackbar>, SnackbarProxy {

    override fun createSnackbar(duration: Int, text: String, view: View): BaseTransientBottomBar<*> =
            Snackbar.make(view, text, duration)

    override fun makeSnackbar(view: View, resId: Int, duration: Int): Snackbar =
            Snackbar.make(view, resId, duration)
}
