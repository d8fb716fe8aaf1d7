package com.fenlelia.trust.feedback.input.ui

/** One step marker: its 0-based [id], whether it can be picked and whether it is the current one. */
internal data class OptionItem(val id: Int, val enabled: Boolean, val active: Boolean) {
    val selected: Boolean
        get() = active

    /** The marker's label, the 1-based step number. */
    val text: Int
        get() = id + 1
}
