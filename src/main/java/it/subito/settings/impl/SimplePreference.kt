/*
 * Preference drawn with a custom layout that shows only the title and forwards row clicks to the
 * preference's click listener.
 */
package it.subito.settings.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

internal class SimplePreference : Preference {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Both constructors end here, so the custom layout is always used.
        layoutResource = R.layout.view_simple_preference
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        with(holder.itemView) {
            (findViewById<View>(R.id.simple_preference_title) as TextView).text = title

            setOnClickListener { onPreferenceClickListener?.onPreferenceClick(this@SimplePreference) }
        }
    }
}
