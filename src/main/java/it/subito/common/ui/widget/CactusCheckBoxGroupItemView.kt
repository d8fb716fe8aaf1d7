/*
 * A row for a check-box group that shows a label, detail text, extra text, an icon and an inner
 * check box, and hides each part that has no content. Every constructor runs setupAttrs once. It
 * copies each styled attribute into a field and into its view, then calls update, which works out
 * each child's visibility from those fields alone. onFinishInflate runs update again. The checked
 * field is the state that isChecked reports, and setChecked mirrors it into the inner check box.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.async.DslImageViewTarget
import com.bumptech.glide.util.Util
import cactus.tokens.toSpacings
import ui.binding3.CheckBoxGroupItemBinding
import app.ui3.setVisibleOrGone

class CactusCheckBoxGroupItemView : ConstraintLayout {

    /**
     * Inflated while properties initialize, which runs before any secondary constructor body, so
     * setupAttrs can already use the bound views.
     */
    private val binding = CheckBoxGroupItemBinding.inflate(LayoutInflater.from(context), this)

    private var title: CharSequence = ""
    /**
     * Only read by update, so valueText stays gone while this is empty.
     */
    private var labelText: String = ""
    private var subtitle: CharSequence = ""
    private var tip: CharSequence = ""
    private var checked: Boolean = false

    // Icon
    @DrawableRes
    private var iconResId: Int = 0
    private var iconDefault: Drawable? = null
    private var iconUrl: String = ""
    private var hasDivider: Boolean = false

    constructor(context: Context) : super(context) {
        setupAttrs(null, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupAttrs(attrs, null)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setupAttrs(attrs, defStyle)
    }

    private fun setupAttrs(attrs: AttributeSet?, defStyle: Int?) {
        // The group keys its maps and index list by child id, so every item needs a distinct id
        // even when none is set in XML.
        if (id == View.NO_ID) {
            id = View.generateViewId()
        }

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CactusCheckBoxView,
            defStyle ?: 0,
            0
        )

        // An unset attribute gives null, which becomes "" so update hides the label.
        title = typedArray.getText(7)?.toString().orEmpty()
        binding.labelText.text = title
        update()

        subtitle = typedArray.getText(5)?.toString().orEmpty()
        binding.detailText.text = subtitle
        update()

        tip = typedArray.getText(6)?.toString().orEmpty()
        binding.extraText.text = tip
        update()

        val resourceId = typedArray.getResourceId(1, 0)
        // A resource id of 0 means the attribute is unset, so the icon is left alone.
        if (resourceId > 0) {
            iconResId = resourceId
            binding.icon.setImageResource(resourceId)
            update()
        }

        // Read before the URL so it can serve as the Glide placeholder and error image below.
        typedArray.getDrawable(2)?.let {
            iconDefault = it
            update()
        }

        // For a non-empty URL, the image is loaded into the icon, and the default drawable covers
        // loading and failure if one was given.
        val url = typedArray.getString(3).orEmpty()
        if (url.isNotEmpty()) {
            iconUrl = url
            var request = Glide
                .with(this)
                .load(iconUrl)
            iconDefault?.let {
                request = request
                    .placeholder(it)
                    .error(it)
            }
            // Glide's into must run on the main thread, and this throws at once if it does not.
            Util.assertMainThread()
            request.into(DslImageViewTarget(binding.icon) { })
            update()
        }

        // The group reads this in addView to decide whether to add a divider after the item.
        hasDivider = typedArray.getBoolean(0, false)
        // Attribute 4 is read but not applied
        typedArray.getBoolean(4, false)

        TextViewStyles.applyMediumTypeface(binding.labelText)
        update()

        // The array is released only after every index has been read.
        typedArray.recycle()

        setPaddingRelative(0, resources.toSpacings.medium, 0, resources.toSpacings.medium)
        val outValue = TypedValue()
        // Resolves the theme's selectable background so the whole row shows press feedback.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
    }

    private fun update() {
        binding.labelText.setVisibleOrGone(title.isNotEmpty(), false)
        binding.valueText.setVisibleOrGone(labelText.isNotEmpty(), false)
        binding.detailText.setVisibleOrGone(subtitle.isNotEmpty(), false)
        binding.extraText.setVisibleOrGone(tip.isNotEmpty(), false)
        // The icon shows only for a resource or a URL; a default drawable alone keeps it gone.
        binding.icon.setVisibleOrGone(iconResId != 0 || iconUrl.isNotEmpty(), false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        update()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Keeps the inner check box enabled state in step with the row.
        binding.checkBox.isEnabled = enabled
    }

    fun hasDivider(): Boolean = hasDivider

    fun isChecked(): Boolean = checked

    fun setChecked(checked: Boolean) {
        // Skips redundant work when the state is unchanged.
        if (this.checked == checked) return
        this.checked = checked
        binding.checkBox.apply {
            isChecked = checked
            // Sets the box to its final look without playing the check animation.
            jumpDrawablesToCurrentState()
        }
    }
}
