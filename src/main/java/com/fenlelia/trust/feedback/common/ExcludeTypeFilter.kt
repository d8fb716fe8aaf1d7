package com.fenlelia.trust.feedback.common

import model.AdvPageConfiguration
import feedback.input.model.Question

public object ExcludeTypeFilter : Function1<Question, Boolean> {
    /**
     * Returns true for any question that is not an AdvPageConfiguration.
     */
    public override fun invoke(question: Question): Boolean {
        return question !is AdvPageConfiguration
    }
}
