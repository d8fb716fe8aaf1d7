/*
 * Carries out the model's one-shot side effects on the fragment. Each value is consumed once and
 * mapped to one action: navigating to the OTP screen with the challenge, prefix, number and
 * authentication source; finishing with a network error or an Abandoned result; or showing the
 * prefix bottom sheet.
 */
package it.subito.phoneverificationwidget.impl.phonenumber

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import app.phoneverification.ui.setResultAndFinish
import it.subito.phoneverificationwidget.api.PhoneVerificationWidgetResult
import it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListBottomSheet

internal class SideEffectObserver(val fragment: InsertNumberFragment) :
    Observer<OneShotValue<InsertNumberEffect>> {
    override fun onChanged(value: OneShotValue<InsertNumberEffect>) {
        // Consume the side effect
        val effect = value.consume() ?: return

        when (effect) {
            is InsertNumberEffect.OpenInsertOtpPage -> {
                fragment.findNavController().navigate(
                    ActionInsertNumberToOtp(effect.challenge, effect.prefix, effect.phoneNumber, effect.authenticationSource)
                )
            }
            is InsertNumberEffect.ResumeWithError -> {
                // The model's error is wrapped as a Network error before the widget finishes with
                // it.
                fragment.setResultAndFinish(
                    PhoneVerificationWidgetResult.Error.Network(
                        effect.phoneVerificationError
                    )
                )
            }
            InsertNumberEffect.ResumeWithClose -> {
                fragment.setResultAndFinish(PhoneVerificationWidgetResult.Abandoned)
            }

            is InsertNumberEffect.ShowPrefixList -> {
                // The bottom sheet factory must be injected before the sheet is shown
                fragment.prefixProvider
                // The arguments carry the prefix list and the currently selected prefix under
                // these keys. The list is an ArrayList because the model built it that way for
                // putParcelableArrayList. The sheet is shown on the parent fragment manager with
                // the tag "prefixBottomSheet".
                PrefixesListBottomSheet()
                    .apply {
                        arguments = Bundle().apply {
                            putParcelableArrayList("VALUES_KEY", effect.valueList)
                            putString("CURRENT_VALUE_KEY",effect.selectedValueId)

                        }

                    }
                    .show(fragment.parentFragmentManager, "prefixBottomSheet")
            }
        }
    }
}
