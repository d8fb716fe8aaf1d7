/*
 * Shows a title and subtitle block with one grey body text line and one clickable link per info
 * item, and animates its container background between normal and error states. showInfo rebuilds
 * the item rows on each call. setClickListener stores one listener that is read at click time, so
 * it can be set before or after showInfo. setErrorText keeps the last error so it can tell which
 * way the background transition should run.
 */
package it.subito.transactions.impl.common.ui

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import databinding.InfoBlockBinding
import dimens.CactusDimensions
import it.subito.common.ui.extensions.setVisible
import it.subito.common.ui.widget.CactusLinkTextView
import it.subito.common.ui.widget.CactusTextView
import it.subito.transactions.impl.R

/**
 * Simple view to display a textual information block.
 */
class InfoBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: InfoBlockBinding = InfoBlockBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Platform short animation time, used for both the forward and the reverse background
     * transition.
     */
    private val transitionDuration =
        resources.getInteger(android.R.integer.config_shortAnimTime)

    /**
     * Last error shown; null means no error, and whether it is null decides the transition
     * direction.
     */
    private var errorText: String? = null

    private var clickListener: ((key: String) -> Unit)? = null

    /**
     * Shows the given information in the UI.
     */
    fun showInfo(info: Info) = with(binding) {
        title.text = info.title
        subtitle.text = info.subtitle
        // The caption is shown only for optional info.
        infoBlockCaptionText.setVisible(info.optional, keepSpace = false)

        // Cleared first so that repeated calls replace the rows instead of appending to them; an
        // empty infoList leaves the list empty.
        infoList.removeAllViews()
        info.infoList.forEach { item ->
            CactusTextView(context).apply {
                setTextColor(ResourcesCompat.getColor(this.resources, R.color.label_grey_60, null))
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    setMargins(0, CactusDimensions.from(resources).textMargin(), 0, 0)
                }
                type = CactusTextView.Type.BODY1
                text = item.text
            }.also(infoList::addView)
            CactusLinkTextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    setMargins(0, CactusDimensions.from(resources).linkMargin(), 0, 0)
                }
                type = CactusTextView.Type.CAPTION2
                text = item.actionText
                // The listener field is read when the link is clicked, so a later setClickListener
                // call also applies to links that were already built.
                setOnClickListener {
                    clickListener?.invoke(item.key)
                }
            }.also(infoList::addView)
        }
    }

    /**
     * Sets the given [error] in the UI.
     */
    fun setErrorText(error: String?): Unit = with(binding) {
        // An equal value returns early, so setting the same error twice does not restart the
        // transition.
        if (error == errorText) return
        val newError = error

        // Only null to text runs the transition forward and only text to null reverses it; text to
        // different text changes just the message. The container background must be a
        // TransitionDrawable, or the cast throws.
        if (errorText == null && newError != null) {
            (infoBlockContainer.background as TransitionDrawable).startTransition(transitionDuration)
        } else if (errorText != null && newError == null) {
            (infoBlockContainer.background as TransitionDrawable).reverseTransition(transitionDuration)
        }

        errorText = newError

        infoBlockErrorText.setVisible(newError != null, keepSpace = true)
        infoBlockErrorText.text = newError
    }

    /**
     * Sets a [listener] to be notified with the item's key whenever an info action is pressed.
     */
    fun setClickListener(listener: (key: String) -> Unit) {
        clickListener = listener
    }

    data class Info(
        val title: String,
        val subtitle: String,
        val optional: Boolean = false,
        val infoList: List<InfoData>,
    )

    data class InfoData(
        val key: String,
        val text: String,
        val actionText: String,
    )
}
