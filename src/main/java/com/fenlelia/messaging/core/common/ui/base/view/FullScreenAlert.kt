/*
 * Shows a title and subtitle, read from the mcAlertView XML attributes, inside an error-style
 * layout that it inflates into itself. The init block reads both strings and recycles the typed
 * array, then setUpViews inflates the layout and copies the two strings into its text views.
 */
package com.fenlelia.messaging.core.common.ui.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelia.messaging.core.R
class FullScreenAlert(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var title: String? = null
    var subtitle: String? = null
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.mcAlertView, 0, 0)
        title = typedArray.getString(R.styleable.mcAlertView_mcTitleText)
        subtitle = typedArray.getString(R.styleable.mcAlertView_mcSubtitleText)
        typedArray.recycle()
        // Must run after the two fields are read; the views get the strings once, so later
        // assignments to title or subtitle do not reach them.
        setUpViews()
    }

    private fun setUpViews() {
        // If no LayoutInflater comes back, nothing is inflated and the alert stays empty.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        inflater?.apply {
            inflate(R.layout.mc_inbox_error_layout, this@FullScreenAlert, true)
            // Resolves on this view, so it finds the children just attached and throws if the
            // layout lacks either id.
            val titleTextView = requireViewById<TextView>(R.id.mcTitleText)
            val subtitleTextView = requireViewById<TextView>(R.id.mcSubtitleText)
            titleTextView.text = title
            subtitleTextView.text = subtitle
        }
    }
}
