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

    /**
     * The listener may be null. It is passed to the widget unchanged.
     */
    fun bindContent(
        formWidgetStateModel: FormWidgetState.DescriptionState,
        content: String,
        listener: ModelChangeListener?,
        forbiddenWords: List<String>,
    ) {
        widget.bind(
            configuration = formWidgetStateModel,
            descriptionText = content,
            listener = listener,
            forbiddenWords = forbiddenWords,
        )
    }

    /**
     * Forbidden words are highlighted before the error is shown.
     */
    fun showErrors(forbiddenWords: List<String>, formWidgetError: FormWidgetError) {
        widget.highlightWords(words = forbiddenWords)
        widget.showError(formWidgetError)
    }

    fun showError(formWidgetError: FormWidgetError) {
        widget.showError(formWidgetError)
    }

    /**
     * Requests focus as if touched, then opens the keyboard on the description text so the user
     * can edit it at once.
     */
    override fun focusField() {
        val editText = widget.findViewById<View>(R.id.adInFormDescriptionText)
        editText.requestFocusFromTouch()
        editText.context.showKeyboard(editText)
    }
}
