/*
 * Forwards every activity result, whatever its code or data, to the home fragment as a
 * BehaviourToSDisclaimerClosed view intent.
 */
package it.subito.home.impl

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

public class BehaviourToSDisclaimerResultCallback(
    private val homeFragment: HomeFragmentImpl
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        homeFragment.dispatchViewIntent(HomeViewIntent.BehaviourToSDisclaimerClosed)
    }
}
