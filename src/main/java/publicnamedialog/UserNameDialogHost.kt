package publicnamedialog

/** A dialog where the user enters the public name shown to others; it tells its listener the name when it closes. */
interface UserNameDialogHost {

    fun setCloseListener(listener: UserNameDialogCloseListener?)

    fun interface UserNameDialogCloseListener {
        /** The name entered, or null when the dialog closed without one. */
        fun onDialogClosed(name: String?)
    }
}
