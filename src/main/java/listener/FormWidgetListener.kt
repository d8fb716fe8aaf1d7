package listener

import app.renbeto.widgetstate.FormWidgetState

/**
 * Receives the new value of a form widget of the insertion's step two, with the widget's state (written from its
 * implementation, `ModelChangeListener`, which turns each value into the step's view intent).
 */
interface FormWidgetListener {

    fun <T> onModelValueChanged(model: FormWidgetState, value: T)
}
