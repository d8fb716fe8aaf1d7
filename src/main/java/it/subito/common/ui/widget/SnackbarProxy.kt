package it.subito.common.ui.widget

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Builds the snackbars that screens show: createSnackbar from a text, makeSnackbar from a string
 * resource.
 */
interface SnackbarProxy {

    fun createSnackbar(duration: Int, text: String, view: View): BaseTransientBottomBar<*>

    fun makeSnackbar(view: View, @StringRes resId: Int, duration: Int): BaseTransientBottomBar<*>
}

typealias SnackbarProvider = SnackbarProxy
