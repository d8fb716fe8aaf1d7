package quasaren.viewholders

/**
 * A step-two row whose field can take the focus: highlighting its error puts the user on it.
 */
interface FormWidgetViewHolderContract {

    fun focusField()

    fun highlightError() = focusField()
}
