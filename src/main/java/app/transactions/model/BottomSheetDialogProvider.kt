/*
 * Builds a transaction bottom-sheet dialog fragment by packing the title, body, optional button
 * labels and a result bundle into its arguments under fixed string keys. Each call returns a new
 * fragment, and nothing is shown here.
 */
package app.transactions.model

import android.os.Bundle
import androidx.core.os.bundleOf
import it.subito.transactions.impl.common.ui.TrxBottomSheetDialogFragmentImpl

interface BottomSheetDialogProvider {

    object Factory {
        @JvmStatic
        @Suppress("LongParameterList")
        fun newInstance(
            provider: BottomSheetDialogProvider,
            title: String,
            body: String,
            positiveButton: String? = null,
            negativeButton: String? = null,
            positiveResultBundle: Bundle = bundleOf()
        ): TrxBottomSheetDialogFragmentImpl {
            // Null button labels are stored as null entries. The negative result bundle is always
            // a new empty bundle, while the positive one defaults to empty.
            val args = bundleOf(
                "KEY_TITLE" to title,
                "KEY_BODY" to body,
                "KEY_POSITIVE_BUTTON" to positiveButton,
                "KEY_NEGATIVE_BUTTON" to negativeButton,
                "KEY_POSITIVE_RESULT_BUNDLE" to positiveResultBundle,
                "KEY_NEGATIVE_RESULT_BUNDLE" to bundleOf()
            )

            return TrxBottomSheetDialogFragmentImpl().apply {
                arguments = args
            }
        }
    }
}
