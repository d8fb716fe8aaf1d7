/*
 * Abstract dialog-fragment type that onboarding dialogs extend; it adds no behavior of its own.
 */
package it.subito.onboarding.api

import androidx.fragment.app.DialogFragment

abstract class OnBoardingDialog : DialogFragment()
