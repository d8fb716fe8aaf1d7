/*
 * Parcelable, mutable state of the feedback input screen: the current step, the unsent comment,
 * the pager index and the answered count.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ViewState(
    var currentStep: Step,
    var temporaryComment: String?,
    var viewPagerIndex: Int,
    var answeredQuestions: Int? = null,
) : Parcelable {
    constructor() : this(0)

    constructor(i: Int) : this(StepLoadQuestions, null, 0)
}
