/*
 * Shows the seller row of an ad cell: a name, an optional pro dealer type badge and a contact
 * button. Outside the layout editor the view starts gone. bindAd makes it visible and fills in the
 * name and badge, while setReplyMethod and clearContact show or hide the contact button and its
 * click handler separately. Layout attributes only decide whether the button shows its icon before
 * the text or the icon alone. Width and height are forced on every measure.
 */
package it.subito.ad.ui

import ad.cell.binding.AdCellSellerBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ads2.ListingAd
import app.classifieds.isBusinessType
import app.lazy.LazyValue
import lazyvalue.lazy as lazyValue
import app.reply.ReplyChannel
import app.ui3.hide
import app.ui3.setVisibleOrGone
import app.ui3.show
import androidx.core.content.withStyledAttributes
import cactus.tokens.LayoutScales
import it.subito.common.ui.formatters.ProDealerTypeFormatter
import it.subito.common.ui.widget.CactusButton

/**
 * Seller row of an ad cell: the seller name, the pro dealer type badge and the contact button.
 */
class AdCellSellerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STYLE,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: AdCellSellerBinding = AdCellSellerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The default is icon-only; the styled attribute can switch the contact button to icon-start.
     */
    private var showIconStart: Boolean = false

    /**
     * The formatter is built on first use, so a cell that never binds a business ad never creates
     * it.
     */
    private val proDealerTypeFormatter: LazyValue<ProDealerTypeFormatter> = lazyValue {
        ProDealerTypeFormatter(context)
    }

    init {
        if (attrs != null) {
            context.withStyledAttributes(attrs, R.styleable.AdCellSellerView, 0, 0) {
                val iconStart = getBoolean(R.styleable.AdCellSellerView_showIconStart, showIconStart)
                if (iconStart != showIconStart) {
                    showIconStart = iconStart
                    binding.adCellSellerContactImageButton.setIconPosition(
                        if (iconStart) CactusButton.IconPosition.ICON_START
                        else CactusButton.IconPosition.ICON_ONLY,
                    )
                }
            }
        }

        binding.adCellSellerContactImageButton.setIconPosition(
            if (showIconStart) CactusButton.IconPosition.ICON_START
            else CactusButton.IconPosition.ICON_ONLY,
        )
        // At runtime the view stays gone until bindAd shows it; in the layout editor it is visible
        // so previews render.
        setVisibleOrGone(isInEditMode, animated = false)

        if (isInEditMode) {
            binding.adCellSellerContactImageButton.text = resources.getString(R.string.ad_detail_contact_seller)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This replaces whatever size the parent set with full width and a height of
        // LayoutScales.scale2, applied before the superclass measures.
        layoutParams = layoutParams.apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutScales(resources).scale2
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun bindAd(ad: ListingAd, name: String?) {
        show(animated = false)

        binding.adCellSellerNameTextView.let {
            // Falls back from shopName to the given name to the advertiserName; the view is gone
            // when the result is blank.
            val displayName = ad.shopName ?: name ?: ad.advertiserName
            val nonBlankName = displayName.isBlank().not()
            it.setVisibleOrGone(nonBlankName, animated = false)
            it.text = displayName
        }

        binding.adCellSellerProTypeBadgeTextView.let {
            // Non-business ads always hide the badge. Business ads show it only when the formatter
            // returns non-null, non-blank text for the ad's category id.
            if (ad.isBusinessType) {
                val displayName = proDealerTypeFormatter.value.format(ad.category.id)
                val nonBlankName = displayName.isNullOrBlank().not()
                it.setVisibleOrGone(nonBlankName, animated = false)

                it.text = displayName
            } else {
                it.hide(animated = false)
            }
        }
    }

    /**
     * Hides the contact button and drops its click listener; only setReplyMethod shows it again.
     */
    fun clearContact() {
        binding.adCellSellerContactImageButton.hide(animated = false)
        binding.adCellSellerContactImageButton.setOnClickListener(null)
    }

    fun setReplyMethod(replyMethod: ReplyChannel, onReplyClickListener: () -> Unit) {
        // Choose the text and icon for the reply method
        val (
            textId,
            iconId,
        ) = when (replyMethod) {
            // PHONE uses the plain contact label, while EMAIL and MESSAGE share the label with
            // text and differ only in their icon.
            ReplyChannel.PHONE -> R.string.ad_detail_contact_seller to R.drawable.ic_cll_24pt
            ReplyChannel.EMAIL -> R.string.ad_detail_contact_seller_with_text to R.drawable.ic_mail_24pt
            ReplyChannel.MESSAGE -> R.string.ad_detail_contact_seller_with_text to R.drawable.ic_speech_bubble_24pt
        }

        binding.adCellSellerContactImageButton.text = resources.getString(textId)

        ResourcesCompat.getDrawable(resources, iconId, null).also(binding.adCellSellerContactImageButton::setIcon)

        binding.adCellSellerContactImageButton.show(animated = false)
        // The handler wraps the callback, so the callback never receives the clicked view.
        binding.adCellSellerContactImageButton.setOnClickListener { onReplyClickListener() }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
