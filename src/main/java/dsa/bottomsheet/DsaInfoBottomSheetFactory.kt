/*
 * Each call creates a new DSA info bottom sheet fragment, with advertiser and agency stored in its
 * arguments bundle under the keys "advertiser" and "agency".
 */
package dsa.bottomsheet

import androidx.core.os.bundleOf
import it.subito.campaigns.impl.bottomsheet.DsaInfoBottomSheetDialogFragmentImpl

class DsaInfoBottomSheetFactory {
    fun create(
        advertiser: String,
        agency: String
        ): DsaInfoBottomSheetDialogFragmentImpl =
        DsaInfoBottomSheetDialogFragmentImpl().apply {
            arguments = bundleOf(
                "advertiser" to advertiser,
                "agency" to agency,
            )
        }
}
