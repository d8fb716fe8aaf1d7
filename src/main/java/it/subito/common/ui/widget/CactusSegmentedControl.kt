/*
 * A three-segment selector view that inflates three text items and two dividers, keeps its size,
 * selected item and three labels in observable properties, and redraws everything in one render
 * pass whenever any of them actually changes. The constructors call initialize, which binds the
 * views, styles each item, reads the XML attributes and renders once. A click maps the view id to
 * selectedItem, whose delegate re-renders and then reports the new item through
 * onSelectionChanged. onMeasure replaces the measured height with a fixed value for the current
 * size.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.logging.Logs
import app.ui3.getDrawable
import app.ui3.hide
import app.ui3.lazyDimension
import app.ui3.makeInvisible
import app.ui3.show
import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ui.attrs.StyleableIds
import ui.binding3.TextRowsBinding

class CactusSegmentedControl : ConstraintLayout, View.OnClickListener {

    enum class Item(val value: Int) {
        FIRST(0),
        SECOND(1),
        THIRD(2)
    }

    enum class Size(val value: Int) {
        SMALL(0),
        MEDIUM(1), // This is the default size.
        LARGE(2)
    }

    var onSelectionChanged: ((selectedItem: Item) -> Unit)? = null
    private var binding: TextRowsBinding? = null

    /**
     * Order matters: the position in this list equals Item.value, so FIRST is index 0 and THIRD is
     * index 2.
     */
    private lateinit var items: ArrayList<AppCompatTextView>
    private lateinit var separators: ArrayList<View>

    /**
     * The delegate's starting value does not trigger afterChange, so render never runs before
     * initialize has filled the lateinit lists.
     */
    var size by SizeObserver(Size.MEDIUM, this)
    var selectedItem by SelectionObserver(Item.FIRST, this)
    var firstItemText by Delegates.observable("") { _, oldValue, newValue -> if (newValue != oldValue) render() }
    var secondItemText by Delegates.observable("") { _, oldValue, newValue -> if (newValue != oldValue) render() }
    var thirdItemText by Delegates.observable("") { _, oldValue, newValue -> if (newValue != oldValue) render() }

    /**
     * Holds the resource ids for the text color list and background that render applies to every
     * item.
     */
    private var style = CactusSegmentedControlStyles.getDefaultSegmentedControlResources()
    private val padding = context.lazyDimension(R.dimen.spacing_xs)

    constructor(context: Context) : super(context) {
        initialize(null, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(attrs, null)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(attrs, defStyleAttr)
    }

    /**
     * Recomputes all visual state from the current properties on each call, so the order in which
     * properties change never matters.
     */
    private fun render() {
        when (size) {
            Size.LARGE  -> items.forEach { with(TextViewStyles) { it.applyTextSize(R.dimen.font_size_m_s) } }
            Size.SMALL, Size.MEDIUM -> items.forEach { with(TextViewStyles) { it.applyTextSize(R.dimen.font_size_s_m) } }
        }

        // If the bound item count is not three, item styling is skipped and only a log line is
        // written.
        if (items.size == 3) {
            items.forEach {
                val params = it.layoutParams
                params.height = when (size) {
                    Size.SMALL  -> resources.getDimensionPixelSize(R.dimen.cactus_segmented_control_height_compact)
                    Size.MEDIUM -> resources.getDimensionPixelSize(R.dimen.cactus_segmented_control_height_regular)
                    Size.LARGE  -> resources.getDimensionPixelSize(R.dimen.cactus_segmented_control_height_large)
                }
                it.layoutParams = params
            }

            // Item.value doubles as the list index, so SECOND writes secondItemText into items[1].
            Item.values().forEach { item ->
                items[item.value].text = when(item) {
                    Item.FIRST -> firstItemText
                    Item.SECOND -> secondItemText
                    Item.THIRD -> thirdItemText
                }
            }

            // An empty third label removes the third segment, which turns the control into a
            // two-segment one.
            items[Item.THIRD.value].let { if (thirdItemText.isEmpty()) it.hide(false) else it.show(false) }

            // Every item is reset to unselected first, so the previously selected one loses its
            // state before the new one is marked.
            items.forEach { item ->
                item.isSelected = false
                item.isEnabled = isEnabled
                item.setTextColor(ResourcesCompat.getColorStateList(resources, style.textColor, null))
                item.setBackgroundResource(style.background)
            }
            items[selectedItem.value].let {
                it.isSelected = true
                it.isEnabled = isEnabled
                it.setTextColor(ResourcesCompat.getColorStateList(resources, style.textColor, null))
                it.setBackgroundResource(style.background)
            }
        } else {
            Logs.forest.log("ViewBinding failed for Cactus segmented control items")
        }

        if (separators.size != 2) {
            Logs.forest.log("ViewBinding failed for Cactus segmented control separators")
        } else {
            // Lets hide everything first ...
            separators.forEach { it.hide(false) }
            // ... and then make visible only those really needed.
            if (thirdItemText.isNotEmpty()) {
                // With three segments, FIRST selected shows only the second divider, THIRD
                // selected shows only the first, and SECOND selected shows neither.
                separators.forEach { it.makeInvisible(false) }
                if (selectedItem == Item.FIRST) {
                    separators[Item.SECOND.value].show(false)
                } else if (selectedItem == Item.THIRD) {
                    separators[Item.FIRST.value].show(false)
                }
            }
        }

        invalidate()
    }

    /**
     * The binding must come before any property setter below, because each setter may call render,
     * which reads items and separators.
     */
    private fun initialize(attrs: AttributeSet?, defStyleAttr: Int?) {
        val view = View.inflate(context, R.layout.widget_cactus_segmented_control, this)
        binding = TextRowsBinding.bind(view).also { vb ->
            items = arrayListOf(vb.firstText, vb.secondText, vb.thirdText)
            separators = arrayListOf(vb.firstDivider, vb.secondDivider)
        }
        background = context.getDrawable(R.drawable.bkg_segmented_control)

        items.forEach { item ->
            TextViewStyles.applyMediumTypeface(item)
            item.isAllCaps = false
            item.includeFontPadding = false
            item.ellipsize = TextUtils.TruncateAt.END
            item.maxLines = 1
            item.gravity = Gravity.CENTER
            item.minWidth = 0
            item.minimumWidth = 0
            item.stateListAnimator = null
            // Vertical padding is zeroed on each item, while the container padding and the height
            // set in render control the spacing.
            item.setPadding(item.paddingLeft, 0, item.paddingRight, 0)
            item.setOnClickListener(this)
            item.isEnabled = isEnabled
        }
        setPadding(padding.value.toInt(), padding.value.toInt(), padding.value.toInt(), padding.value.toInt())

                val ta = context.obtainStyledAttributes(attrs, R.styleable.CactusSegmentedControl, defStyleAttr ?: 0, 0)
        // Int.MIN_VALUE matches no enum value, so a missing attribute falls back to the default;
        // for example csc_size 2 gives LARGE and 7 gives MEDIUM.
        val sizeValue = ta.getInt(R.styleable.CactusSegmentedControl_csc_size, Int.MIN_VALUE)
        size = Size.values().find { it.value == sizeValue } ?: Size.MEDIUM
        val selectedValue = ta.getInt(R.styleable.CactusSegmentedControl_csc_selected_item, Int.MIN_VALUE)
        // Setting the selection here can reach the callback, but onSelectionChanged is still null
        // during construction.
        selectedItem = Item.values().find { it.value == selectedValue } ?: Item.FIRST
        firstItemText = ta.getString(R.styleable.CactusSegmentedControl_csc_first_text) ?: ""
        secondItemText = ta.getString(R.styleable.CactusSegmentedControl_csc_second_text) ?: ""
        thirdItemText = ta.getString(R.styleable.CactusSegmentedControl_csc_third_text) ?: ""
        // An explicit render is needed because setters that keep their default values, such as
        // MEDIUM or FIRST with empty labels, do not trigger one.
        render()
        ta.recycle()
    }

    /**
     * render copies isEnabled onto every item, so the child views follow the container's state
     * only when it actually changes.
     */
    fun setEnabledState(isEnable: Boolean) {
        if (isEnabled != isEnable) {
            isEnabled = isEnable
            render()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the binding is released; items and separators keep their own view references, so
        // render still works after detach.
        binding = null
    }

    override fun onClick(v: View) {
        // An unknown id leaves the selection unchanged, and clicking the selected item sets the
        // same value, which the delegate ignores, so no render or callback happens.
        when (v.id) {
            R.id.cactus_segmented_control_1 -> selectedItem = Item.FIRST
            R.id.cactus_segmented_control_2 -> selectedItem = Item.SECOND
            R.id.cactus_segmented_control_3 -> selectedItem = Item.THIRD
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width comes from super, but the height ignores heightMeasureSpec and is always the
        // dimension for the current size.
        setMeasuredDimension(measuredWidth, when (size) {
            Size.SMALL  -> resources.getDimensionPixelSize(R.dimen.cactus_segmented_control_min_height_compact)
            Size.MEDIUM -> resources.getDimensionPixelSize(R.dimen.cactus_segmented_control_min_height_regular)
            Size.LARGE  -> resources.getDimensionPixelSize(R.dimen.cactus_segmented_control_min_height_large)
        })
    }

    private companion object {
        /**
         * Gives the nested delegate classes a way to call the private render of the control they
         * observe.
         */
        private fun refresh(segmentedControl: CactusSegmentedControl) = segmentedControl.render()
    }

    private class SizeObserver(initialValue: Size,
                               private val segmentedControl: CactusSegmentedControl) : ObservableProperty<Size>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Size, newValue: Size) {
            if (newValue != oldValue) {
                refresh(segmentedControl)
            }
        }
    }

    private class SelectionObserver(initialValue: Item,
                                    private val segmentedControl: CactusSegmentedControl) : ObservableProperty<Item>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Item, newValue: Item) {
            if (newValue != oldValue) {
                refresh(segmentedControl)
                // The callback runs after render, so a listener sees the view already updated, and
                // it receives the new selectedItem.
                segmentedControl.onSelectionChanged?.invoke(segmentedControl.selectedItem)
            }
        }
    }

}
