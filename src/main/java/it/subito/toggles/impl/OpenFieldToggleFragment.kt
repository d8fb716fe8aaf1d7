/*
 * Shows a dialog for editing one SharedPreferences entry as either an integer or a string. The
 * companion's factories put the title, description, key, default and type into the arguments
 * bundle, and the properties below read them back. onAttach injects the preferences and finds a
 * listener before onCreateDialog builds the input field, filled with the stored value or the
 * default. Each button saves the entry, removes it, or leaves it alone, and then calls the
 * matching listener method.
 */
package it.subito.toggles.impl

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class OpenFieldToggleFragment : DialogFragment() {

    @Inject
    lateinit var preferences: SharedPreferences

    private lateinit var listener: OpenFieldToggleListener

    private val preferenceKey: String by stringArg("preference_key")
    private val defaultValue: String by stringArg("default")
    private val title: String by stringArg("title")
    private val description: String by stringArg("description")
    /**
     * The factories always store this key; the enum's ordinary Serializable support carries it
     * through the bundle.
     */
    private val type: InputType by lazy { arguments?.getSerializable("type") as InputType }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)

        // The host context is checked before the parent fragment, so an Activity listener wins if
        // both implement the interface; if neither does, error throws IllegalStateException.
        listener = if (context is OpenFieldToggleListener) {
            context
        } else if (parentFragment is OpenFieldToggleListener) {
            parentFragment as OpenFieldToggleListener
        } else {
            error("Context or parent fragment must implement ${OpenFieldToggleListener::class}")
        }

        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.toggles_ui_open_field_toggle, null)
        view.findViewById<EditText>(R.id.field).inputType = when (type) {
            InputType.INTEGER -> android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_FLAG_SIGNED
            InputType.STRING -> android.text.InputType.TYPE_CLASS_TEXT
        }
        view.findViewById<EditText>(R.id.field).setText(
            when (type) {
                // getInt needs an Int default, but the default arrives as a string, so contains
                // picks the source: a stored 42 shows "42", and an absent key shows defaultValue
                // unchanged.
                InputType.INTEGER -> if (preferences.contains(preferenceKey)) preferences.getInt(preferenceKey, 0).toString() else defaultValue
                // The elvis keeps setText given a non-null string even if getString returns null.
                InputType.STRING -> preferences.getString(preferenceKey, defaultValue) ?: defaultValue
            }
        )

        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(description)
            .setView(view)
            .setPositiveButton(R.string.toggles_ui_save) { _, _ -> savePreference(view.findViewById<EditText>(R.id.field).text.toString()) }
            .setNegativeButton(R.string.toggles_ui_cancel) { _, _ -> notifyCancel() }
            .setNeutralButton(R.string.toggles_ui_reset) { _, _ -> clearPreference() }
            .create()
    }

    private fun clearPreference() {
        // commit writes synchronously, so the entry is already gone when the listener reacts.
        preferences.edit().remove(preferenceKey).commit()
        listener.onOpenFieldToggleReset()
    }

    private fun notifyCancel() {
        listener.onOpenFieldToggleCancel()
    }

    private fun savePreference(value: String) {
        when (type) {
            // Text that is not an integer falls back to 0: "12a" or "" stores 0, while "-5" stores
            // -5, which the signed number flag allows the user to type.
            InputType.INTEGER -> preferences.edit().putInt(preferenceKey, value.toIntOrNull() ?: 0).commit()
            InputType.STRING -> preferences.edit().putString(preferenceKey, value).commit()
        }

        listener.onOpenFieldToggleSave()
    }

    /**
     * The host receives exactly one of these calls, after the preference change, if any, has been
     * committed.
     */
    interface OpenFieldToggleListener {
        fun onOpenFieldToggleSave()
        fun onOpenFieldToggleCancel()
        fun onOpenFieldToggleReset()
    }

    companion object {
        private fun createFragment(
            title: String,
            description: String,
            preferenceKey: String,
            defaultValue: String,
            type: InputType
        ) =
            OpenFieldToggleFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("description", description)
                    putString("preference_key", preferenceKey)
                    putString("default", defaultValue)
                    putSerializable("type", type)
                }
            }

        fun newInstance(
            title: String,
            description: String,
            preferenceKey: String,
            defaultValue: String
        ) = createFragment(title, description, preferenceKey, defaultValue, InputType.STRING)

        /**
         * The Int default is kept as text, e.g. 7 becomes "7", and is shown only while no int is
         * stored under the key.
         */
        fun newInstance(
            title: String,
            description: String,
            preferenceKey: String,
            defaultValue: Int
        ) = createFragment(title, description, preferenceKey, defaultValue.toString(), InputType.INTEGER)
    }

    private enum class InputType {
        INTEGER,
        STRING
    }
}
