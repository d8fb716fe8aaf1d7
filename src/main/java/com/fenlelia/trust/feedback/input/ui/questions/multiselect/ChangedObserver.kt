/*
 * Adapts a MultiselectState callback into a lifecycle Observer by forwarding each emitted state
 * unchanged.
 */
package com.fenlelia.trust.feedback.input.ui.questions.multiselect

import androidx.lifecycle.Observer

internal class ChangedObserver(val onChange: (MultiselectState) -> Unit) : Observer<MultiselectState> {
    override fun onChanged(t: MultiselectState) {
        onChange.invoke(t)
    }
}
