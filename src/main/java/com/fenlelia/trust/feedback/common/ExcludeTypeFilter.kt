package com.fenlelia.trust.feedback.common

import feedback.input.model.FallbackQuestion
import feedback.input.model.Question

public object ExcludeTypeFilter : Function1<Question, Boolean> {
    /**
     * Returns true for a question of a type this SDK does not know (read as a FallbackQuestion),
     * which is left out of the form.
     */
    public override fun invoke(question: Question): Boolean {
        return question is FallbackQuestion
    }
}
