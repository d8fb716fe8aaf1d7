/*
 * Binds the single-line title field of the form, passing its state, current text, optional
 * listener and forbidden words to the widget. The error methods let the form mark problems after
 * binding, and focusField lets it send the user back to this field with the keyboard open.
 */
package quasaren.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui3.showKeyboard
import app.renbeto.widgetstate.FormWidgetState
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.steptwo.ModelChangeListener
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetTitle

internal class TitleWidgetViewHolder(
    private val widget: FormWidgetTitle,
) : RecyclerView.ViewHolder(widget), FormWidgetViewHolderContract {

    fun bind(
        formWidgetStateModel: FormWidgetState.TitleState,
        content: String,
        listener: ModelChangeListener?,
        forbiddenWords: List<String>,
    ) {
        widget.bindFormItem(
            formWidgetStateModel,
            content,
            listener,
            forbiddenWords,
        )
    }

    /**
     * Shows the error before highlighting the forbidden words in the title text.
     */
    fun showErrors(forbiddenWords: List<String>, formWidgetError: FormWidgetError) {
        widget.showError(formWidgetError)
        widget.highlightTitleWords(forbiddenWords)
    }

    fun showError(formWidgetError: FormWidgetError) {
        widget.showError(formWidgetError)
    }

    override fun focusField() {
        // The !! makes a missing input view throw. Focus is taken as if from touch before the
        // keyboard is shown for that view.
        val editText = widget.findViewById<View>(R.id.res_0x7f0a0a8c)!!
        editText.requestFocusFromTouch()
        editText.context.showKeyboard(editText)
    }
}
