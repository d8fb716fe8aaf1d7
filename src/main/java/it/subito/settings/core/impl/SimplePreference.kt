/*
 * Preference drawn with the compose_view layout, binding only its title and forwarding row clicks.
 */
package it.subito.settings.core.impl

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

class SimplePreference: Preference {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        layoutResource = R.layout.compose_view
    }

    /**
     * Skips super, so only the title TextView is filled; performClick then fires the preference's
     * click listener.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        with(holder.itemView) {
            findViewById<TextView>(R.id.title)?.text = title
            setOnClickListener { this@SimplePreference.performClick() }
        }
    }
}
