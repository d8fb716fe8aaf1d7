/*
 * Sealed parcelable base for form steps; StepError extends it.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Parcelable

sealed class Step : Parcelable
