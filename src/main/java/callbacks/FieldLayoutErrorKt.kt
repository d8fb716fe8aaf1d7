/*
 * Extensions that set a CactusFieldLayout's error text, from a string resource or a string, and
 * make the error visible.
 */
package callbacks

import androidx.annotation.StringRes
import it.subito.common.ui.widget.layout.CactusFieldLayout

fun CactusFieldLayout.setErrorRes(@StringRes res: Int) {
    this.setErrorMessage(this.getContext().getString(res))
}

fun CactusFieldLayout.setErrorMessage(message: String) {
    this.errorView.text = message
    this.setErrorVisible(true)
}
