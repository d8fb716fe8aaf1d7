/*
 * Watches fragments attaching through a FragmentManager and connects them back to the payout form.
 * A DateOfBirthPickerDialogFragment gets the form as its listener. Any LifecycleObserverBinder
 * observes on the form's viewLifecycleOwner and reports picks through townSelectedCallback.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import autocomplete.model.LifecycleObserverBinder
import it.subito.transactions.impl.actions.sellershowpurchase.datepicker.DateOfBirthPickerDialogFragment

internal class PayoutUserFormLifecycleCallbacks(private val fragment: PayoutUserFormFragment) :
    FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        super.onFragmentAttached(fm, f, context)

        if (f is DateOfBirthPickerDialogFragment) {
            f.setListener(fragment)
        }
        // The binding is skipped while the form is below CREATED, for example before creation or
        // once it is DESTROYED.
        if (f is LifecycleObserverBinder && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            f.observe(fragment.viewLifecycleOwner, fragment.townSelectedCallback)
        }
    }
}
