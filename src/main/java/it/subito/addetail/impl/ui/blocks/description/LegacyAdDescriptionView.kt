/*
 * A View-based ad description block that shows the ad body and sets three notices to visible or
 * gone from ad data. With the masking toggle on, the masked phone text becomes a tappable reveal
 * label. Block events go through a BlockEventDispatcher, so a tap reaches whatever listener
 * setBlockListener installed. Both toggles are lateinit and bindAd reads them, so they must be set
 * before bindAd runs.
 */
package it.subito.addetail.impl.ui.blocks.description

import addetail.viewbinding.LegacyAdDescriptionBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ads2.Ad
import ads2.AdType
import app.contact.ContactMethod
import app.detail.BlockEventDispatcher
import app.detail.BlockEventWithAction
import app.detail.BlockEvents
import app.detail.SealedBlock
import app.ui3.TextItem
import app.ui3.setVisibleOrGone
import binding.bind
import it.subito.addetail.impl.R
import javax.inject.Inject
import app.classifieds.isJobOffer
import pricing.findItemByUri
import toggles.addetail.OriginalDisclaimerCategoriesToggle
import toggles.addetail.PhoneNumberMaskEnabledToggle

class LegacyAdDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BlockEvents {

    private val blockEventDelegate: BlockEventDispatcher = BlockEventDispatcher()

    /**
     * The layout is inflated with this view as its parent.
     */
    private val binding = LegacyAdDescriptionBinding
        .inflate(LayoutInflater.from(context), this)

    @Inject
    lateinit var originalDisclaimerCategories: OriginalDisclaimerCategoriesToggle

    @Inject
    lateinit var phoneNumberMaskEnabledToggle: PhoneNumberMaskEnabledToggle

    init {
        bind(this)
    }

    override fun setBlockListener(listener: (SealedBlock) -> Unit) {
        blockEventDelegate.setBlockListener(listener)
    }

    override fun notifyBlock(blockEvent: SealedBlock) {
        blockEventDelegate.notifyBlock(blockEvent)
    }

    fun bindAd(ad: Ad) {
        if (phoneNumberMaskEnabledToggle.evaluate()) {
            // The reveal label replaces the masked text and is also what PhoneNumberText makes
            // clickable. A tap sends the phone-in-description contact action to the block listener.
            val phoneNumberMasked = resources.getString(R.string.text_phone_number_masked)
            // This uses the legacy reveal string, not text_call_to_reveal used by
            // AdDescriptionViewModel.
            val phoneNumber = resources.getString(R.string.text_call_to_reveal_legacy)
            val title = ad.body.replace(phoneNumberMasked, phoneNumber)
            binding.spanText.setSpannedText(title,
                arrayOf<TextItem>(TextItem.PhoneNumberText(text = phoneNumber, action = { notifyBlock(BlockEventWithAction(ContactMethod.PhoneDescription)) })),
                null
            )
        } else {
            // Without masking, the body is plain text with no clickable part.
            binding.spanText.text = ad.body
        }

        // Shown only for job offers.
        binding.firstText.setVisibleOrGone(ad.isJobOffer, false)
        // The notice shows only when the item's id is exactly "1"; a missing item gives null,
        // which hides it.
        val isEnabled = ad.findItemByUri("/nosalesman")?.id == "1"
        binding.secondText.setVisibleOrGone(isEnabled, false)

        // Example: if the category is in the toggle's list and the type is Buy, the disclaimer is
        // hidden; with any other type it is shown.
        val isToShow = originalDisclaimerCategories.evaluate().contains(ad.category.id) && ad.adType != AdType.Buy
        binding.thirdText.setVisibleOrGone(isToShow, false)
    }
}
