/*
 * A Preference that reads one optional string attribute, custom_value, from XML when it is built
 * and exposes it as customValue, which is null when the attribute is absent.
 */
package it.subito.credits.impl

import android.content.Context
import android.util.AttributeSet

import androidx.preference.Preference

class OpenBrowserPreference(context: Context, attrs: AttributeSet) : Preference(context, attrs) {
    val customValue: String?

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OpenBrowserPreference)
        customValue = typedArray.getString(R.styleable.OpenBrowserPreference_custom_value)
        typedArray.recycle()
    }
}
