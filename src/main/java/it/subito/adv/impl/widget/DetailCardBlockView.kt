/*
 * Inflates the detail card layout into this ConstraintLayout and provides setters that write
 * banner fields into its views.
 */
package it.subito.adv.impl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DetailCardBinding
import app.ui.presenters.loadImageWithFade

class DetailCardBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STATE
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: DetailCardBinding =
        DetailCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The summary is written to titleText, while setTitle writes to subtitleText.
     */
    fun setSummary(summary: String) {
        binding.titleText.text = summary
    }

    /**
     * Each call replaces the button's previous click listener.
     */
    fun setActionCallback(actionCallback: () -> Unit) {
        binding.actionButton.setOnClickListener { actionCallback() }
    }

    /**
     * Setting an info callback is the only step here that makes the close button visible.
     */
    fun setInfoCallback(infoCallback: () -> Unit) {
        with(binding.closeButton) {
            visibility = View.VISIBLE
            setOnClickListener { infoCallback() }
        }
    }

    fun setCallToAction(callToAction: String) {
        binding.actionButton.text = callToAction
    }

    fun setImageUrl(imageUrl: String) {
        binding.iconView.loadImageWithFade(imageUrl)
    }

    fun setTitle(title: String) {
        binding.subtitleText.setText(title)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
