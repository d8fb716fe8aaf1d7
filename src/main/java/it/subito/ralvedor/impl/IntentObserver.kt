/*
 * Turns a finished autocomplete activity result into an AutocompleteResult view intent on the
 * fragment, so a chosen place reaches the fragment's intent flow.
 */
package it.subito.ralvedor.impl

import android.app.Activity
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import it.subito.autocomplete.api.domain.Place

class IntentObserver(private val fragment: RalveDorFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A non-OK result code, a missing extra, or an extra that is not a Place dispatches
            // nothing.
            val autocompleteResult = result.data?.getParcelableExtra<Parcelable>("PLACE_RESULT_KEY") as? Place
            autocompleteResult?.let {
                fragment.dispatchViewIntent(RalveDorViewIntent.AutocompleteResult(it))
            }
        }
    }
}
