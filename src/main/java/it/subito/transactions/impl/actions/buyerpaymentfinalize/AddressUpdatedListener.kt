/*
 * Handles a fragment result by reading a UserAddress from its bundle. If one is found, it passes
 * it to the fragment's presenter as a saved address. It then clears the stored result on the child
 * fragment manager.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import it.subito.transactions.api.common.domain.UserAddress

class AddressUpdatedListener(private val fragment: CyviRelFragment) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // API 33 and up use the typed getter; older versions use the deprecated untyped getter
        // with a safe cast. In both cases a missing key or a value of another type gives null.
        val address: UserAddress? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable("updatedAddress", UserAddress::class.java)
        } else {
            @Suppress("DEPRECATION")
            result.getParcelable<Parcelable>("updatedAddress") as? UserAddress
        }

        address?.let {
            fragment.presenter.onAddressSaved(it)
        }
        // This runs even when no address was found, so no result stays stored under this key.
        fragment.childFragmentManager.clearFragmentResult("OnAddressUpdated")
    }
}
