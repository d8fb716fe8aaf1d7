/*
 * Image button that tints its icon by enabled state and shows either a local drawable or a
 * Glide-loaded image from a URL. Both constructors resolve the Glide request manager and both tint
 * colours before calling init. Init sets isEnabled, which runs the overridden setEnabled that
 * reads those colours, so they must already be assigned.
 */
package com.fenlelia.messaging.core.integration.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.fenlelia.messaging.core.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class IntegrationImageButton : AppCompatImageButton {

    private val glideRequestManager: RequestManager
    @ColorInt private val enableAttachmentColor: Int
    @ColorInt private val disableAttachmentColor: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        glideRequestManager = Glide.with(this)
        enableAttachmentColor =
                ContextCompat.getColor(getContext(), R.color.mc_add_attachment_enable_icon_color)
        disableAttachmentColor =
                ContextCompat.getColor(getContext(), R.color.mc_add_attachment_disable_icon_color)

        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        glideRequestManager = Glide.with(this)
        enableAttachmentColor =
                ContextCompat.getColor(getContext(), R.color.mc_add_attachment_enable_icon_color)
        disableAttachmentColor =
                ContextCompat.getColor(getContext(), R.color.mc_add_attachment_disable_icon_color)

        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val styledAttributesArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.IntegrationImageButton)
        // The `activate` attribute defaults to false, so the button starts disabled and
        // grey-tinted unless the layout sets it.
        isEnabled = styledAttributesArray.getBoolean(R.styleable.IntegrationImageButton_activate, false)
        // The array is returned to the framework here and must not be read afterwards.
        styledAttributesArray.recycle()
    }

    /**
     * A non-null iconId always wins over the URL. The extension is appended verbatim to iconUrl to
     * form the address that Glide loads.
     */
    fun displayIcon(iconUrl: String?, @DrawableRes iconId: Int?, integrationIconUrlExtension: String) {
        when (iconId) {
            null -> {
                // The icon is scaled to fit inside a size-by-size pixel box, keeping its aspect
                // ratio. A failed load shows the placeholder drawable.
                val size: Int = resources.getDimensionPixelSize(R.dimen.mc_conversation_integration_image_button_size)
                glideRequestManager
                        .asDrawable()
                        .load(iconUrl + integrationIconUrlExtension)
                        .override(size, size)
                        .centerInside()
                        .error(R.drawable.ic_integration_placeholder)
                        .into(this)
            }
            else -> {
                // Cancels any pending URL load into this view, so a late result cannot overwrite
                // the resource icon after the button is reused.
                glideRequestManager.clear(this)
                setImageResource(iconId)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // SRC_IN replaces the icon's colours with the chosen tint while keeping the icon's alpha
        // shape.
        setColorFilter(if (enabled) enableAttachmentColor else disableAttachmentColor, PorterDuff.Mode.SRC_IN)
        super.setEnabled(enabled)
    }
}
