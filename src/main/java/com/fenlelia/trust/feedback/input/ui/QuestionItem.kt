package com.fenlelia.trust.feedback.input.ui

import android.os.Parcelable

/**
 * One page of the feedback form: a scale or multiselect question, or the text review. The pager
 * tells its pages apart by [id], the item's position in the form.
 */
sealed class QuestionItem(open val index: Int) : Parcelable {
    val id: Int
        get() = index
}
