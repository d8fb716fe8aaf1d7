/*
 * A full-area error or info screen that shows an image, a message, an optional detail line and one
 * action button. showError fills the main parts and binds the button's action, while the detail
 * text and its visibility are set separately. The child views are looked up lazily after the info
 * layout has been inflated in each constructor.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenlelia.trust.common.util.lazyFindView

class ErrorView : ConstraintLayout {

    private val imageHolder: Lazy<ImageView> = lazyFindView(R.id.trustfeedback_info_image_view)
    private val messageHolder: Lazy<TextView> = lazyFindView(R.id.trustfeedback_info_text_view)
    private val detailHolder: Lazy<TextView> = lazyFindView(R.id.trustfeedback_info_detail_text_view)
    private val buttonHolder: Lazy<Button> = lazyFindView(R.id.trustfeedback_info_button)

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.trustfeedback_info, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.trustfeedback_info, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.trustfeedback_info, this, true)
    }

    /**
     * Each call replaces the image, message, button text and click action; earlier actions are not
     * kept.
     */
    fun showError(
        @DrawableRes imageRes: Int,
        @StringRes messageRes: Int,
        @StringRes buttonRes: Int,
        clickAction: () -> Unit
    ) {
        imageHolder.value.setImageResource(imageRes)
        messageHolder.value.setText(messageRes)
        // The lambda runs on each tap, with no guard against repeated taps.
        buttonHolder.value.setOnClickListener { clickAction() }
        buttonHolder.value.setText(buttonRes)
    }

    /**
     * Setting the text does not show the detail line; setDetailVisible controls that.
     */
    fun setDetail(detail: String?) {
        detailHolder.value.text = detail
    }

    fun setDetailVisible(visible: Boolean) {
        // false maps to GONE, so the hidden detail takes no layout space.
        detailHolder.value.visibility = when (visible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

}
