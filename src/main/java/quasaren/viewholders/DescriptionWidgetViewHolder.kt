/*
 * Connects a description state to its text widget inside the form list. bind passes the current
 * text, an optional listener and the forbidden word list through to the widget. showErrors and
 * showError only change how the widget presents problems, and focusField lets the form move the
 * user to this field.
 */
package quasaren.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.renbeto.widgetstate.FormWidgetState
import app.ui3.showKeyboard
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.steptwo.ModelChangeListener
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetDescription

internal class DescriptionWidgetViewHolder(
    private val widget: FormWidgetDescription,
) : RecyclerView.ViewHolder(widget), FormWidgetViewHolderContract {

    fun bind(
        formWidgetStateModel: FormWidgetState.DescriptionState,
        content: String,
        listener: ModelChangeListener?,
        forbiddenWords: List<String>,
    ) {
        widget.bind(
            formItemConfig = formWidgetStateModel,
            content = content,
            callback = listener,
            wordsList = forbiddenWords,
        )
    }

    /**
     * Highlights the forbidden words first and then shows the error, the reverse of the order the
     * title holder uses.
     */
    fun showErrors(forbiddenWords: List<String>, formWidgetError: FormWidgetError) {
        widget.highlightWords(wordsList = forbiddenWords)
        widget.showError(formWidgetError)
    }

    fun showError(formWidgetError: FormWidgetError) {
        widget.showError(formWidgetError)
    }

    override fun focusField() {
        // Looks the text input up by its resource id, and the !! throws if the widget's layout
        // lacks it. Focus is requested as if from touch, and the keyboard is then opened on that
        // same view.
        val editText = widget.findViewById<View>(R.id.res_0x7f0a0315)!!
        editText.requestFocusFromTouch()
        editText.context.showKeyboard(editText)
    }
}
