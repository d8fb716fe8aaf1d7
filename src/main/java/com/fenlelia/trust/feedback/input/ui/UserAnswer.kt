/*
 * Parcelable base type whose subclasses each expose an Answer.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Parcelable
import feedback.input.model.Answer

internal abstract class UserAnswer : Parcelable {
    abstract val answer: Answer
}
