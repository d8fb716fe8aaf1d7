/*
 * Creates an AdvertiserBottomSheet with its categories and total stored under the keys the sheet
 * reads, then shows it.
 */
package it.subito.publishedadsbottomsheet.impl

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import it.subito.account.api.models.CategoryApprovedAds

class AdvertiserBottomSheetLauncher {

    fun show(fragmentManager: FragmentManager, categories: List<CategoryApprovedAds>, totalApprovedAds: Int) {

        val modalBottomSheet = AdvertiserBottomSheet().apply {
            arguments = Bundle().apply {
                // Copied into an ArrayList because Bundle stores Parcelable lists only as
                // ArrayList.
                putParcelableArrayList("categories_approved", ArrayList(categories))
                putInt("total_approved_ads", totalApprovedAds)
            }
        }
        // The new fragment's tag is still null here, so the sheet is added without a tag.
        modalBottomSheet.show(fragmentManager, modalBottomSheet.tag)
    }
}
