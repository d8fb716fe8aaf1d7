/*
 * Shows a themed report text button whose state supplies the id and label passed to a report
 * callback on tap. setState and setTheme each store their value and restyle through updateView,
 * which resets the click handler, the text and the text style. The callback is only read at tap
 * time, so it can be set before or after the state.
 */
package com.fenlelia.trust.feedback.output.shared.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.fenlelia.trust.common.util.applyTextStyle
import app.ui.listeners3.AbstractRequestStream
import app.ui.listeners3.FeedbackReportButtonViewModel
import typography.FontStyle
import theme.typography.TextTheme

@Suppress("LeakingThis")
internal class ReportButtonView : AppCompatTextView {

    private var reportCallback: ((Int?, String?) -> Unit)? = null

    private var state: AbstractRequestStream? = null

    private var theme: ReportButtonTheme? = null

    constructor(context: Context) : this(context, null)

    @Suppress("RedundantVisibilityModifier")
    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // In the layout editor a placeholder state built with null is set, so the preview shows
        // the report text.
        if (isInEditMode) {
            setState(FeedbackReportButtonViewModel(null))
        }
    }

    @Suppress("RedundantVisibilityModifier")
    public constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
        : super(context, attrs, defStyle) {
        if (isInEditMode) {
            setState(FeedbackReportButtonViewModel(null))
        }
    }

    fun setState(state: AbstractRequestStream?) {
        this.state = state
        updateView()
    }

    private fun updateView() {
        setOnClickListener { invokeCallback(this) }

        // With no state the text is left as it was; any non-null state shows the report string.
        if (state != null) {
            setText(R.string.report)
        }

        // The theme's primary color wins; without it the dark gray resource is used, so color is
        // never null.
        val color = theme?.primaryColor
                ?: ContextCompat.getColor(context, R.color.feedback_text_gray_dark)

        val discoveryFontStyle = theme?.textTheme?.discoveryFontStyle
        // Values of the color style win over the theme's discovery font style
        val fontStyle = FontStyle(color = color)
        // Because color is always set, the discovery style's color never applies here; typeface
        // and size come from the discovery style whenever the color-only style leaves them null.
        applyTextStyle(this, FontStyle(
            fontStyle.typeface ?: discoveryFontStyle?.typeface,
            fontStyle.size ?: discoveryFontStyle?.size,
            fontStyle.color ?: discoveryFontStyle?.color
        ))
    }

    fun setTheme(theme: ReportButtonTheme?) {
        this.theme = theme
        updateView()
    }

    fun setReportCallback(callback: ((Int?, String?) -> Unit)?) {
        reportCallback = callback
    }

    data class ReportButtonTheme(
        val textTheme: TextTheme? = null,
        @ColorInt val primaryColor: Int? = null,
        @ColorInt val lightContrastTextColor: Int? = null
    ) {
        override fun toString(): String =
            "ViewTheme(textTheme=$textTheme, primaryColor=$primaryColor, " +
                "lightContrastTextColor=$lightContrastTextColor)"
    }

    // region handlers

    private fun invokeCallback(view: ReportButtonView) {
        // Taps do nothing while there is no state, no sequenceId or no callback; otherwise the
        // callback receives the sequenceId and the state's label, which may be null.
        val id = view.state?.sequenceId ?: return

        val callback = view.reportCallback ?: return
        callback(id, view.state?.label)
    }

    // endregion handlers
}
