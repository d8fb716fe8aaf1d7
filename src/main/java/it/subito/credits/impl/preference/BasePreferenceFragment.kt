package it.subito.credits.impl.preference

import android.os.Bundle
import androidx.annotation.XmlRes
import androidx.preference.PreferenceFragmentCompat

/**
 * A preference screen filled from the XML resource its subclass names.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat() {

    @XmlRes
    abstract fun getPreferenceResId(): Int

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(getPreferenceResId(), rootKey)
    }
}
