/*
 * Forwards fragment results to the model as an OnValuePickerResult intent.
 */
package it.subito.phoneverificationwidget.impl.phonenumber

import android.os.Bundle

internal class PrefixResultListener(val fragment: InsertNumberFragment): (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // Results under any other request key are ignored; a missing prefix extra becomes an empty
        // string.
        if (requestKey == "REQUEST_KEY") {
            val prefix = bundle.getString(
                "EXTRA_PREFIX_SELECTED_RESULT"
            ).orEmpty()

            fragment.dispatchViewIntent(InsertNumberViewIntent.OnValuePickerResult(prefix))
        }
    }
}
