/*
 * Shows a reply button and a report button for one feedback participant, driven by a view model.
 * Binding sets the reply button's visibility from isEnabled and hands the button state and its
 * visibility to the report view. A reply tap passes the bound model's position and participant
 * name to the registered listener. Theming is applied separately through applyTheme and touches
 * only colors, fonts and backgrounds.
 */
package com.fenlelia.trust.feedback.output.privatelisting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import theme.typography.FontStyle
import theme.typography.TextTheme
import R.FeedbackParticipantButtonsViewModel
import com.fenlelia.trust.common.ui.TrustBaseVMView
import com.fenlelia.trust.common.util.lazyFindView
import com.fenlelia.trust.common.util.setTextStyle
import com.fenlelia.trust.common.util.tintDrawable
import com.fenlelia.trust.feedback.output.shared.ui.ReportButtonView

class FeedbackParticipantButtonsView : TrustBaseVMView<FeedbackParticipantButtonsViewModel> {

    data class ViewTheme(
            val textTheme: TextTheme? = null,
            @ColorInt val primaryColor: Int? = null,
            @DrawableRes val replyButtonBackground: Int? = null,
            val reportButtonTheme: ReportButtonView.ReportButtonTheme? = null
    )

    /**
     * Each constructor inflates the same layout into this view before setting the click listener,
     * because replyButton is looked up lazily among the inflated children.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(2131559158, this, true)
        replyButton.setOnClickListener { dispatchAction() }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(2131559158, this, true)
        replyButton.setOnClickListener { dispatchAction() }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(2131559158, this, true)
        replyButton.setOnClickListener { dispatchAction() }
    }


    private val replyButton by lazyFindView<Button>(R.id.feedback_output_listing_reply_button, this)

    val reportButton by lazyFindView<ReportButtonView>(R.id.reportButton, this)

    /**
     * Receives the participant position and optional name; passing null to the setter clears it,
     * and taps then do nothing.
     */
    private var onActionListener: ((Int, String?) -> Unit)? = null

    fun setOnActionListener(l: ((Int, String?) -> Unit)?) {
        onActionListener = l
    }

    fun applyTheme(theme: ViewTheme) {
        // Text keeps the default color while the button background is tinted with the primary color
        val primaryColor = if (theme.replyButtonBackground == null) ContextCompat.getColor(
                context,
                2131101342
        ) else theme.primaryColor
        val buttonFontStyle = theme.textTheme?.buttonFontStyle
        val colorStyle = FontStyle(color = primaryColor)
        // Each font field takes the computed color style first and falls back to the theme's
        // button font style. For example, with a background resource and a blue primaryColor the
        // text is blue; with no background resource the text gets the fallback color resource and
        // the background is tinted with primaryColor instead.
        replyButton.setTextStyle(
                FontStyle(
                        colorStyle.typeface ?: buttonFontStyle?.typeface,
                        colorStyle.size ?: buttonFontStyle?.size,
                        colorStyle.color ?: buttonFontStyle?.color
                )
        )
        if (theme.replyButtonBackground != null) {
            replyButton.setBackgroundResource(theme.replyButtonBackground)
        } else {
            // Without a background resource, primaryColor must be set, or the !! throws.
            replyButton.background.tintDrawable(theme.primaryColor!!)
        }
        reportButton.setTheme(theme.reportButtonTheme)
    }


    /**
     * When no model has been supplied, binds one built from null so the buttons still get a
     * visibility state.
     */
    override fun onViewModelMissing() {
        bindViewModel(FeedbackParticipantButtonsViewModel(null))
    }

    override fun bindViewModel(viewModel: FeedbackParticipantButtonsViewModel) {
        replyButton.isVisible = viewModel.isEnabled
        reportButton.setState(viewModel.buttons)
        reportButton.isVisible = viewModel.buttons.isVisible
    }

    private fun dispatchAction() {
        // Taps are ignored until a model with a non-null position is bound.
        val model = viewModel ?: return
        val position = model.position ?: return
        onActionListener?.invoke(position, model.participantName)
    }
}
