/*
 * A selectable row for a radio group: it inflates a layout into itself, fills the badge, title,
 * description, tip and icon from XML attributes, and reconnects the radio button, icon and text
 * flow with a constraint set chosen by the text position attribute. A click on the row goes
 * through selectButton. That call first notifies the optional group container given to
 * setGroupContainer, then clicks the inner radio button. setChecked keeps the private checked flag
 * and the radio button in step. updateLayout hides empty texts and the icon and adjusts the flow's
 * start margins to match.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.ui3.EdgeFromAnchor
import app.ui3.LayoutConstraints
import app.ui3.RelativeAnchor
import app.ui3.connectConstraints
import app.ui3.setVisibleOrGone
import cactus.tokens.toSpacings
import it.subito.common.ui.widget.layout.CactusRadioGroupButtonGroupContainer
import ui.attrs.StyleableIds
import ui.binding3.RadioItemBinding

class CactusRadioGroupButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Bound to this view itself after inflation, so every view it exposes is a child of this
     * layout.
     */
    private val binding : RadioItemBinding
    /**
     * Tracked apart from the radio button's own state; setChecked compares both before writing
     * either.
     */
    private var checked: Boolean = false
    /**
     * The init block always overwrites this from the attribute; updateLayout reads it to decide
     * the gone start margin.
     */
    private var textPosition: TextPosition = TextPosition.START
    /**
     * Null until setGroupContainer is called; while it is null, selectButton skips the
     * notification.
     */
    private var groupContainer: CactusRadioGroupButtonGroupContainer? = null

    enum class TextPosition { START, END }

    init {
        LayoutInflater.from(context)
            .inflate(2131558562, this)
        binding = RadioItemBinding.bind(this)

        // Gives the row an id when none came from XML or code.
        if (id == View.NO_ID) {
            setId(View.generateViewId())
        }

        // The attributes are read by their R.styleable indices. The array is
        // recycled only after the last read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CactusRadioGroupButton, defStyle, 0)
        val badgeText = array.getText(R.styleable.CactusRadioGroupButton_crg_badge_text)
        binding.badgeText.apply {
            setText(badgeText)
            // The badge is shown only when the attribute gives non-empty text; the other texts are
            // not hidden here.
            setVisibleOrGone(!badgeText.isNullOrEmpty(), false)
        }

        binding.primaryText.setText(array.getText(R.styleable.CactusRadioGroupButton_crg_title))
        binding.secondaryText.setText(array.getText(R.styleable.CactusRadioGroupButton_crg_description))
        binding.bodyText.setText(array.getText(R.styleable.CactusRadioGroupButton_crg_tip))

        // -1 is only a fallback, because the tints are applied only when both colour attributes
        // are present; setting just one of them is ignored.
        val badgeBackgroundColor = array
            .getColor(R.styleable.CactusRadioGroupButton_crg_badge_background_color, -1)
        val badgeTextColor = array
            .getColor(R.styleable.CactusRadioGroupButton_crg_badge_text_color, -1)

        if (array.hasValue(R.styleable.CactusRadioGroupButton_crg_badge_background_color) &&
            array.hasValue(R.styleable.CactusRadioGroupButton_crg_badge_text_color)
        ) {
            binding.badgeText.applyTints(
                backgroundColor = badgeBackgroundColor,
                textColor = badgeTextColor,
            )
        }

        // An attribute value of 0, which is also the default, selects END; any other value selects
        // START.
        val textPosition = if (array.getInt(R.styleable.CactusRadioGroupButton_crg_text_position, 0) == 0) {
            TextPosition.END
        } else {
            TextPosition.START
        }
        val isTextAtStart = textPosition == TextPosition.START

        // The radio button goes on the side opposite to the texts
        LayoutConstraints().apply {
            // Starts from the inflated children's current constraints, so only the edges cleared
            // below change.
            clone(this@CactusRadioGroupButton)

            val radio = binding.radioButton
            clear(radio.id, ConstraintSet.END)
            clear(radio.id, ConstraintSet.START)
            val start = binding.startGuideline
            val end = binding.endGuideline
            // With text at START, the radio's end connects to the end of startGuideline; with text
            // at END, its start connects to the start of endGuideline.
            connectConstraints(
                EdgeFromAnchor.FromEndAnchor(radio.id)
                    .takeIf { isTextAtStart }
                    ?: EdgeFromAnchor.FromStartAnchor(radio.id),
                RelativeAnchor.ToEndAnchor(start.id)
                    .takeIf { isTextAtStart }
                    ?: RelativeAnchor.ToStartAnchor(end.id),
                0,
            )

            val icon = binding.icon
            clear(icon.id, ConstraintSet.START)
            // With text at START, the icon's start goes to endGuideline's start with no margin;
            // otherwise it goes to the radio's end with itemSpacing as margin.
            connectConstraints(
                EdgeFromAnchor.FromStartAnchor(icon.id),
                RelativeAnchor.ToStartAnchor(end.id)
                    .takeIf { isTextAtStart }
                    ?: RelativeAnchor.ToEndAnchor(radio.id),
                0.takeIf { isTextAtStart }
                    ?: icon.resources.toSpacings.itemSpacing
            )

            val flow = binding.flow
            clear(flow.id, ConstraintSet.END)
            // The flow's end connects to the radio's start when text is at START, otherwise to the
            // end of startGuideline.
            connectConstraints(
                EdgeFromAnchor.FromEndAnchor(flow.id),
                RelativeAnchor.ToStartAnchor(radio.id)
                    .takeIf { isTextAtStart }
                    ?: RelativeAnchor.ToEndAnchor(start.id),
                0,
            )
        }.applyTo(this)

        // Only the START case adds an end margin, which keeps the flow off the radio button its
        // end is linked to.
        if (isTextAtStart) {
            (binding.flow.layoutParams as ConstraintLayout.LayoutParams).also {
                it.marginEnd = resources.toSpacings.itemSpacing
                binding.flow.layoutParams = it
            }
        }

        // Stored after the constraints are applied; inside init the local val of the same name
        // shadows this property.
        this.textPosition = textPosition

        // A result of 0 means the attribute is absent, and the icon then keeps whatever the layout
        // gave it.
        val iconId = array.getResourceId(R.styleable.CactusRadioGroupButton_crg_icon, 0)
        if (iconId != 0) {
            binding.icon.setImageResource(iconId)
        }

        val isContainer = array.getBoolean(R.styleable.CactusRadioGroupButton_crg_is_container, false)
        background = ContextCompat.getDrawable(
            context,
            if (isContainer) 2131231468 else 2131231469
        )

        array.recycle()

        // Clicks anywhere on the row go through selectButton, so the container is told before the
        // radio is clicked.
        setOnClickListener { selectButton(this) }
        resources.toSpacings.itemSpacing.also {
            setPaddingRelative(0, it, 0, resources.toSpacings.itemSpacing)
        }
    }

    /**
     * Sets visibility from the current content, so it must run again after texts or the icon
     * change; init itself only hides an empty badge.
     */
    fun updateLayout() {
        binding.badgeText.setVisibleOrGone(binding.badgeText.text.isNotEmpty(), false)
        binding.primaryText.setVisibleOrGone(binding.primaryText.text.isNotEmpty(), false)
        binding.secondaryText.setVisibleOrGone(binding.secondaryText.text.isNotEmpty(), false)
        binding.bodyText.setVisibleOrGone(binding.bodyText.text.isNotEmpty(), false)
        val hasIcon = binding.icon.drawable != null
        binding.icon.setVisibleOrGone(hasIcon, false)

        // For example, with no drawable the flow's start margin becomes 0, and with an icon it
        // becomes itemSpacing.
        val marginStart = if (hasIcon) resources.toSpacings.itemSpacing else 0
        (binding.flow.layoutParams as ConstraintLayout.LayoutParams).run {
            setMarginStart(marginStart)
            binding.flow.layoutParams = this
        }
        // goneStartMargin is what ConstraintLayout uses when the view that the flow's start is
        // linked to is gone; it is set only for END without an icon.
        if (!hasIcon && textPosition == TextPosition.END) {
            (binding.flow.layoutParams as ConstraintLayout.LayoutParams).run {
                goneStartMargin = resources.toSpacings.itemSpacing
                binding.flow.layoutParams = this
            }
        }
    }

    /**
     * Keeps the inner radio button's enabled state the same as the row's.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.radioButton.setEnabled(enabled)
        super.setEnabled(enabled)
    }

    fun setChecked(isChecked: Boolean) {
        // Returns early only when both the flag and the radio button already match; if they
        // disagree, both are rewritten.
        if (checked == isChecked && binding.radioButton.isChecked == isChecked) return
        checked = isChecked
        binding.radioButton.isChecked = isChecked
    }

    fun setGroupContainer(container: CactusRadioGroupButtonGroupContainer?) {
        groupContainer = container
    }

    companion object {
        @JvmStatic
        fun selectButton(radio: CactusRadioGroupButton) {
            radio.groupContainer?.onChildChecked(radio)
            radio.binding.radioButton.performClick()
        }
    }
}
