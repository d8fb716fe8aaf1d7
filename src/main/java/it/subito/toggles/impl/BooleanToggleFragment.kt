/*
 * Shows a dialog that edits one boolean stored in the injected SharedPreferences under a key given
 * at creation. The switch starts at the stored value, or the default when none is stored. Save
 * writes the switch state, Reset removes the key, and Cancel leaves the preferences untouched.
 * Each button then notifies the listener found in onAttach.
 */
package it.subito.toggles.impl

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.toggles_ui_boolean_toggle.view.*
import javax.inject.Inject

class BooleanToggleFragment : DialogFragment() {

    @Inject lateinit var preferences: SharedPreferences

    /**
     * Set in onAttach; it is null before the fragment is attached.
     */
    private var listener: BooleanToggleFragmentListener? = null

    /**
     * These names match the argument keys that newInstance puts in its Bundle.
     */
    private val key: String by attr("preference_key")
    private val default: Boolean by boolAttr("default")
    private val title: String by attr("title")
    private val description: String by attr("description")

    interface BooleanToggleFragmentListener {
        fun onCancelBooleanToggle()
        fun onResetBooleanToggle()
        fun onSaveBooleanToggle()
    }

    /**
     * Injection runs here so that preferences is set before onCreateDialog reads it. The host
     * context is checked before the parent fragment, so a listener host wins over a listening
     * parent.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        listener =
                context as? BooleanToggleFragmentListener
                        ?: parentFragment as? BooleanToggleFragmentListener
                        ?: throw IllegalStateException(
                                "Context or parent fragment must implement " +
                                        BooleanToggleFragmentListener::class
                        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content =
                LayoutInflater.from(requireContext())
                        .inflate(R.layout.toggles_ui_boolean_toggle, null)
        // getBoolean falls back to default only when the key is absent.
        content.switchButton.isChecked = preferences.getBoolean(key, default)
        // Shown only when a value for the key has already been stored
        content.text1.visibility = if (preferences.contains(key)) View.VISIBLE else View.GONE

        return AlertDialog
                .Builder(requireContext())
                .setTitle(title)
                .setMessage(description)
                .setView(content)
                .setPositiveButton(R.string.toggles_ui_save) { _, _ -> save(content) }
                .setNeutralButton(R.string.toggles_ui_reset) { _, _ -> reset() }
                .setNegativeButton(R.string.toggles_ui_cancel) { _, _ -> cancel() }
                .create()
    }

    /**
     * Only notifies the listener and writes nothing.
     */
    private fun cancel() {
        listener?.onCancelBooleanToggle()
    }

    /**
     * Removing the key makes later reads return the default again, and the stored-value line is
     * hidden the next time the dialog opens.
     */
    private fun reset() {
        preferences.edit().remove(key).commit()
        listener?.onResetBooleanToggle()
    }

    private fun save(content: View) {
        // commit writes synchronously, so the value is stored before the listener is told.
        preferences.edit().putBoolean(key, content.switchButton.isChecked).commit()
        listener?.onSaveBooleanToggle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.switchButton.isChecked = preferences.getBoolean(key, default)
    }

    companion object {
        /**
         * Packs all four values into the arguments Bundle, using the keys the property delegates
         * read.
         */
        fun newInstance(
            title: String,
            description: String,
            preferenceKey: String,
            defaultValue: Boolean
        ): BooleanToggleFragment {
            val fragment = BooleanToggleFragment()
            val arguments = Bundle()
            arguments.putString("title", title)
            arguments.putString("description", description)
            arguments.putString("preference_key", preferenceKey)
            arguments.putBoolean("default", defaultValue)
            fragment.arguments = arguments

            return fragment
        }
    }
}
