/*
 * Builds Toast objects from the context given at construction and returns them without showing
 * them.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

class ToastProxyImpl(private val context: Context) : ToastFactory {
    override fun makeToastFromResource(@StringRes resId: Int, duration: Int): Toast {
        return Toast.makeText(context, resId, duration)
    }

    override fun makeToastFromText(text: String): Toast {
        // Text toasts always use the short duration.
        return Toast.makeText(context, text, Toast.LENGTH_SHORT)
    }
}
