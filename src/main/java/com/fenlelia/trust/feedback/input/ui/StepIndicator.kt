package com.fenlelia.trust.feedback.input.ui

/** The form's row of step markers, as the feedback screen drives it. */
internal interface StepIndicator {
    fun setCurrentStep(step: Int)

    fun setListener(listener: PresenterSelectionListener?)
}
