package it.subito.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ui.binding3.ListItemBinding
import cactus.R
import app.ui3.hide
import app.ui3.setVisibleOrGone
import app.ui3.show
import app.ui3.withStyledAttributes
import it.subito.common.ui.widget.CactusListItemView.LayoutType.*
import it.subito.common.ui.widget.CactusListItemView.TrailingType.*

/**
 * An item for a list
 *
 * Includes a title and optional subtitle, caption
 * and end trigger (like a button, an arrow or an icon)
 *
 * The List Item can contain 2 trigger positions
 * - leading (beginning)
 * - trailing (end, right if LTR)
 */
public class CactusListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Leading Views type
     * Used to define what icon must be shown on the leading view
     */
    public enum class LayoutType(public val value: Int) {
        /**
         * value must match the integer read from the leading type attribute; the when in init maps
         * it back to an entry.
         */
        START_SIMPLE(0),
        WITH_ICON(1),
        WITH_LARGE_ICON(2),
        WITH_BADGE(3)
    }

    /**
     * Trailing Views type
     * Used to define what view must be shown on the trailing view
     */
    public enum class TrailingType(public val value: Int) {
        /**
         * value must match the integer read from the trailing type attribute; END_SIMPLE leaves
         * every trailing view hidden.
         */
        END_SIMPLE(0),
        WITH_ARROW(1),
        WITH_CLOSE(2),
        WITH_CHECK(3),
        WITH_RADIO(4),
        WITH_BUTTON(5)
    }

    // Each text is kept next to the view it fills; that view is shown only when the text is
    // neither null nor empty.
    private var subtitle: CharSequence? = null
    private var description: CharSequence? = null
    private var caption: CharSequence? = null

    private var iconResId: Int = 0
    private var layoutType = LayoutType.START_SIMPLE
    private var trailingType: TrailingType = TrailingType.END_SIMPLE

    private var bottomDividerVisible: Boolean = true

    /**
     * Binding of the inner view items
     */
    private var binding: ListItemBinding =
        ListItemBinding.inflate(LayoutInflater.from(context), this)

    init {

        // Initialize the background, then the Views
        background = ResourcesCompat.getDrawable(resources, R.drawable.cactus_list_selectable_item_background, null)

        // Without attributes only the final refresh below runs, so leading and trailing views stay
        // hidden by the default types.
        attrs?.let {
            context.withStyledAttributes(
                it,
                R.styleable.CactusItemView,
                defStyleAttr
            ) {

                // Title
                val titleValue: CharSequence? =
                    getText(3)
                binding.titleText.text = titleValue

                // Subtitle
                val subtitleValue: CharSequence? =
                    getText(6)
                subtitle = subtitleValue
                // Gone for null or empty text, so an empty string leaves no blank row.
                binding.priceText.setVisibleOrGone(
                    !subtitleValue.isNullOrEmpty(),
                    animated = false
                )
                binding.priceText.text = subtitle

                // Action text
                val actionTextValue: CharSequence? =
                    getText(0)
                binding.itemButton.text = actionTextValue

                // Description
                val descriptionValue: CharSequence? =
                    getText(7)
                description = descriptionValue
                binding.badgeText.setVisibleOrGone(
                    !descriptionValue.isNullOrEmpty(),
                    animated = false
                )
                binding.badgeText.text = description

                // Caption
                val captionValue: CharSequence? =
                    getText(4)
                caption = captionValue
                binding.subtitleText.setVisibleOrGone(
                    !captionValue.isNullOrEmpty(),
                    animated = false
                )
                binding.subtitleText.text = caption

                // Icon
                iconResId = getResourceId(2, 0)
                // layoutType is still START_SIMPLE here, so all leading views are hidden; the
                // final refresh applies the type read below.
                applyLayoutType(layoutType)

                // Bottom Divider
                bottomDividerVisible =
                    getBoolean(8, true)
                // The divider shows when the attribute is unset.
                binding.bottomDivider.setVisibleOrGone(bottomDividerVisible, animated = false)

                // Leading Type
                val startTypeId = getInt(5, -1)
                // The -1 default and any unknown value fall back to START_SIMPLE.
                val newLayoutType = when (startTypeId) {
                    START_SIMPLE.value -> START_SIMPLE
                    WITH_ICON.value -> WITH_ICON
                    WITH_LARGE_ICON.value -> WITH_LARGE_ICON
                    WITH_BADGE.value -> WITH_BADGE
                    else -> START_SIMPLE
                }

                // refreshTrailingViews also reapplies the leading layout, so it keeps both sides
                // in step with the current types.
                if (newLayoutType != layoutType) {
                    layoutType = newLayoutType
                    refreshTrailingViews()
                }

                // Trailing Type
                val endTypeId = getInt(1, -1)
                // The -1 default and any unknown value give END_SIMPLE, which hides every trailing
                // view.
                val newEndType = when (endTypeId) {
                    0 -> END_SIMPLE
                    WITH_ARROW.value -> WITH_ARROW
                    WITH_CLOSE.value -> WITH_CLOSE
                    WITH_CHECK.value -> WITH_CHECK
                    WITH_RADIO.value -> WITH_RADIO
                    WITH_BUTTON.value -> WITH_BUTTON
                    else -> END_SIMPLE
                }

                if (newEndType != trailingType) {
                    trailingType = newEndType
                    refreshTrailingViews()
                }
            }
        }
        // Always runs, with or without attributes, so the views match layoutType and trailingType
        // even when neither changed from its default.
        refreshTrailingViews()
    }

    /**
     * Visibility Logic
     */
    private fun applyLayoutType(layout: LayoutType) {
        // One leading view at most is shown and the other two are hidden. With iconResId 0 the
        // chosen view gets no image and keeps its current visibility.
        when (layout) {
            START_SIMPLE -> {
                binding.itemIcon.hide(animated = false)
                binding.itemIconLarge.hide(animated = false)
                binding.itemBadge.hide(animated = false)
            }
            WITH_ICON -> {
                if (iconResId != 0) {
                    binding.itemIcon.show(animated = false)
                    binding.itemIcon.setImageResource(iconResId)
                }
                binding.itemIconLarge.hide(animated = false)
                binding.itemBadge.hide(animated = false)
            }
            WITH_LARGE_ICON -> {
                if (iconResId != 0) {
                    binding.itemIconLarge.show(animated = false)
                    binding.itemIconLarge.setImageResource(iconResId)
                }
                binding.itemIcon.hide(animated = false)
                binding.itemBadge.hide(animated = false)
            }
            WITH_BADGE -> {
                if (iconResId != 0) {
                    binding.itemBadge.show(animated = false)
                    binding.itemBadge.setImageResource(iconResId)
                }
                binding.itemIconLarge.hide(animated = false)
                binding.itemIcon.hide(animated = false)
            }
        }
    }

    // Each trailing view is visible only when trailingType equals its own type, so at most one
    // shows.
    private fun refreshTrailingViews() {
        applyLayoutType(layoutType)
        binding.itemArrow.setVisibleOrGone(trailingType == WITH_ARROW, animated = false)
        binding.itemClose.setVisibleOrGone(trailingType == WITH_CLOSE, animated = false)
        binding.itemCheck.setVisibleOrGone(trailingType == WITH_CHECK, animated = false)
        binding.itemRadio.setVisibleOrGone(trailingType == WITH_RADIO, animated = false)
        binding.itemButton.setVisibleOrGone(trailingType == WITH_BUTTON, animated = false)
    }
}
