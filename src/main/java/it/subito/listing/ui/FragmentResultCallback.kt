/*
 * Forwards an activity result to a fragment's presenter. kind decides which fragment type the
 * fragment is cast to, and the cast is unchecked, so kind must match the fragment passed in.
 */
package it.subito.listing.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import it.subito.shops.impl.detail.ShopResultsFragment
import it.subito.shops.impl.detail.ShopResultsPresenter

class FragmentResultCallback(val fragment: Fragment, val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Kind 0 passes every result to the login handler. Other kinds refresh only on RESULT_OK.
        when(kind) {
            0 -> (fragment as SearchResultsFragment).searchPresenter.onLoginResult(result.resultCode, result.data)
            else -> if (result.resultCode == Activity.RESULT_OK) ((fragment as ShopResultsFragment).presenter as ShopResultsPresenter).onResume()
        }
    }

}
