/*
 * Bottom sheet listing approved ads per category, read from the arguments that
 * AdvertiserBottomSheetLauncher sets. The title shows the total, and CategoryAdapter renders each
 * row against that total.
 */
package it.subito.publishedadsbottomsheet.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.solverel.AdvertiserSheetShowListener
import app.solverel.CategoryAdapter
import it.subito.common.ui.viewBinding
import app.ui3.argumentLazyOrNull
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import it.subito.account.api.models.CategoryApprovedAds
import it.subito.publishedadsbottomsheet.impl.databinding.AdvertiserAdsStatsBottomSheetLayoutBinding

class AdvertiserBottomSheet : BottomSheetDialogFragment() {

    /**
     * requireArguments throws if the sheet was created without arguments; a missing list yields
     * null, which is turned into an empty list below.
     */
    private val categories by lazy { requireArguments().getParcelableArrayList<CategoryApprovedAds>("categories_approved") }

    private val totalApprovedAds by argumentLazyOrNull<Int>("total_approved_ads")
    private val binding by viewBinding(AdvertiserAdsStatsBottomSheetLayoutBinding::bind)

    override fun getTheme(): Int = R.style.Theme_Subito_BottomSheet

    /**
     * Inflated without attaching to the container; the viewBinding delegate binds to this returned
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.advertiser_ads_stats_bottom_sheet_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setOnShowListener(AdvertiserSheetShowListener(this))

        binding.closeButton.setOnClickListener { dismiss() }

        binding.title.text = getString(R.string.advertiser_bottoms_sheet_title, totalApprovedAds)

        binding.list.layoutManager = LinearLayoutManager(context)
        // A missing total reaches the adapter as 0, while the title above receives the raw value.
        binding.list.adapter = CategoryAdapter(categories.orEmpty(), totalApprovedAds ?: 0)
    }
}
