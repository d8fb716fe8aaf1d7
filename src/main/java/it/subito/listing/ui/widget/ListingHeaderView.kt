/*
 * Renders the listing header, with a result count, a sort button, a radius-search button and
 * big/small layout toggles, inflated into this ConstraintLayout. The header mode is read from XML
 * attributes during construction; it decides which controls are hidden and where the count sits,
 * rewriting constraints through ConstraintSet. Click handlers are wired in onFinishInflate and
 * forward to listeners that callers set through the setters. The current layout is held in
 * viewType, which setViewType uses to skip repeat work and to tint the toggles.
 */
package it.subito.listing.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.TooltipCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import ui.binding4.ListingHeaderBinding
import app.ui.navigation2.DimensionUtils
import app.items.LocationFormatter
import it.subito.common.ui.widget.CactusButton
import it.subito.common.ui.widget.CactusTextView
import it.subito.listing.ui.DesiredSortApplier
import it.subito.listing.ui.ListingAttributes
import it.subito.listing.ui.MainEntryPointClickListener
import it.subito.listing.ui.OrderByDialogLauncher
import it.subito.R
import app.layouts.ListLayout
import app.ui3.hide
import app.ui3.show

open class ListingHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Null until the first setViewType call, so that first call always repaints and no toggle
     * counts as selected before it.
     */
    private var viewType: ListLayout? = null
    private var sortTypeButtonListener: OrderByDialogLauncher? = null
    private var changeViewTypeListener: DesiredSortApplier? = null
    private var ralveDorClickListener: MainEntryPointClickListener? = null

    /**
     * Declared before init so the views exist when applyHeaderMode runs there; inflating with this
     * as parent attaches the layout as children of this view.
     */
    private val binding: ListingHeaderBinding =
        ListingHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        val theme = context.theme
        // Index 0 of the returned array corresponds to the first id in
        // ListingAttributes.attributeIds, which is read as the header mode.
        val typedArray = theme.obtainStyledAttributes(
            attributeSet,
            ListingAttributes.attributeIds,
            0,
            0,
        )

        // Unknown attribute values fall back to the default header mode
        val mode = typedArray.getInt(0, HeaderMode.TYPE_SORT_COUNT_VIEW_TYPE.value)
        // For example, a value of 3 maps to TYPE_COUNT; this runs in the constructor, before
        // onFinishInflate wires any click handlers.
        applyHeaderMode(HeaderMode.entries.firstOrNull { it.value == mode } ?: HeaderMode.TYPE_SORT_COUNT_VIEW_TYPE)

        typedArray.recycle()
    }

    /**
     * The int values are what the layout attribute carries, so changing them changes which mode
     * existing XML selects.
     */
    enum class HeaderMode(val value: Int) {
        TYPE_SORT_COUNT_RIGHT_ALIGNED(1),
        TYPE_SORT_COUNT_VIEW_TYPE(2),
        TYPE_COUNT(3),
        TYPE_RADIUS_SEARCH(4);

        companion object
    }

    /**
     * Only invoked when the view is inflated from XML; a view built in code gets no click handlers
     * or tooltips.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val context = context

        binding.changeListingBigViewTypeButton.setOnClickListener {
            // Tapping the already selected layout does nothing; otherwise the toggles are
            // repainted before the listener hears of the change.
            if (viewType != ListLayout.BIG_LIST) {
                setViewType(ListLayout.BIG_LIST)
                changeViewTypeListener?.applyDesiredSort(ListLayout.BIG_LIST)
            }
        }
        binding.changeListingSmallViewTypeButton.setOnClickListener {
            if (viewType != ListLayout.SMALL_LIST) {
                setViewType(ListLayout.SMALL_LIST)
                changeViewTypeListener?.applyDesiredSort(ListLayout.SMALL_LIST)
            }
        }

        val bigListLabel = context.getString(R.string.big_list_label)
        TooltipCompat.setTooltipText(binding.changeListingBigViewTypeButton, bigListLabel)
        val smallListLabel = context.getString(R.string.small_list_label)
        TooltipCompat.setTooltipText(binding.changeListingSmallViewTypeButton, smallListLabel)

        binding.changeListingSortButton.setOnClickListener {
            sortTypeButtonListener?.showOrderByDialog()
        }
        binding.ralveDorButton.setOnClickListener {
            ralveDorClickListener?.onEntryPointClicked(it)
        }
    }

    fun setOnSortTypeButtonListener(onSortTypeButtonListener: OrderByDialogLauncher) {
        sortTypeButtonListener = onSortTypeButtonListener
    }

    fun setViewType(viewType: ListLayout) {
        // Repeated calls with the current layout return early, so colours and activated state are
        // only touched on a real change.
        if (viewType == this.viewType) {
            return
        }

        this.viewType = viewType

        // Exactly one toggle ends up activated for BIG_LIST or SMALL_LIST; any other layout
        // deactivates both.
        binding.changeListingBigViewTypeButton.isActivated = viewType == ListLayout.BIG_LIST
        val smallView = viewType == ListLayout.SMALL_LIST
        binding.changeListingSmallViewTypeButton.isActivated = smallView

        // The selected toggle gets cactus_carbon and the other cactus_moon; other layouts keep
        // whatever filters were already set.
        when (viewType) {
            ListLayout.BIG_LIST -> {
                binding.changeListingBigViewTypeButton.setColorFilter(
                    ContextCompat.getColor(
                        binding.changeListingBigViewTypeButton.context,
                        R.color.cactus_carbon,
                    ),
                )
                binding.changeListingSmallViewTypeButton.setColorFilter(
                    ContextCompat.getColor(
                        binding.changeListingSmallViewTypeButton.context,
                        R.color.cactus_moon,
                    ),
                )
            }

            ListLayout.SMALL_LIST -> {
                binding.changeListingBigViewTypeButton.setColorFilter(
                    ContextCompat.getColor(
                        binding.changeListingBigViewTypeButton.context,
                        R.color.cactus_moon,
                    ),
                )
                binding.changeListingSmallViewTypeButton.setColorFilter(
                    ContextCompat.getColor(
                        binding.changeListingSmallViewTypeButton.context,
                        R.color.cactus_carbon,
                    ),
                )
            }

            else -> {}
        }
    }

    fun setOnChangeViewTypeListener(onChangeViewTypeListener: DesiredSortApplier) {
        changeViewTypeListener = onChangeViewTypeListener
    }

    fun setOnRalveDorClickListener(onRalveDorClickListener: MainEntryPointClickListener) {
        ralveDorClickListener = onRalveDorClickListener
    }

    fun setResultCount(count: Int, searchFormatter: LocationFormatter) {
        binding.resultCountView.text = searchFormatter.formatSearchPeriod(count)
    }

    /**
     * Modes only hide or show controls and add constraints; nothing is reset first, so calling
     * this again with another mode keeps views hidden by the earlier call.
     */
    fun applyHeaderMode(mode: HeaderMode) {
        when (mode) {
            HeaderMode.TYPE_SORT_COUNT_RIGHT_ALIGNED -> {
                binding.changeListingViewTypeGroup.hide(false)
                binding.resultCountView.gravity = Gravity.RIGHT
            }

            HeaderMode.TYPE_SORT_COUNT_VIEW_TYPE -> {
                binding.ralveDorButton.hide(false)
                with(binding.resultCountView) {
                    gravity = Gravity.CENTER

                    alignResultCountToTop(this)
                }
            }

            HeaderMode.TYPE_COUNT -> {
                binding.changeListingSortButton.hide(false)
                binding.changeListingViewTypeGroup.hide(false)

                with(binding.resultCountView) {
                    gravity = Gravity.CENTER

                    alignResultCountToTop(this)
                }
            }

            HeaderMode.TYPE_RADIUS_SEARCH -> {
                binding.ralveDorButton.show(false)

                with(binding.resultCountView) {
                    gravity = Gravity.CENTER

                    // Place the result count right below the radius search button
                    ConstraintSet().run {
                        clone(this@ListingHeaderView)
                        // Inside with, id resolves to the result count's id, so the count's top is
                        // tied to the button's bottom.
                        connect(id, ConstraintSet.TOP, binding.ralveDorButton.id, ConstraintSet.BOTTOM)
                        applyTo(this@ListingHeaderView)
                    }
                }
            }
        }
    }

    /**
     * With active true and text "5 km", the button shows "5 km" with an end icon; active true with
     * null text shows the default label with the end icon; active false always shows the default
     * label as text only.
     */
    fun setRalveDorState(text: String?, active: Boolean) {
        val displayedText = if (active && text != null) {
            text
        } else {
            context.getString(R.string.radius_search_button_label)
        }
        val iconPosition = if (active) {
            CactusButton.IconPosition.ICON_END
        } else {
            CactusButton.IconPosition.TEXT_ONLY
        }
        with(binding.ralveDorButton) {
            setIconPosition(iconPosition)
            setText(displayedText)
        }
    }

    /**
     * Pins the count 8dp below the header's top edge, converted to pixels for the view's context.
     */
    private fun alignResultCountToTop(textView: CactusTextView) {
        ConstraintSet().run {
            // Cloning first keeps every other child's constraints; only the count's top connection
            // is replaced on applyTo.
            clone(this@ListingHeaderView)
            connect(
                textView.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                DimensionUtils.dpToPx(textView.context, 8f).toInt(),
            )
            applyTo(this@ListingHeaderView)
        }
    }
}
