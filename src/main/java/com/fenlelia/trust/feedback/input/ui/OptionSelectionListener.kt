package com.fenlelia.trust.feedback.input.ui

/** Told which step marker was picked. */
internal interface OptionSelectionListener {
    fun onOptionSelected(position: Int)
}
