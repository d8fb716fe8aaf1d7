/*
 * Passes a finished activity result to SelvoRaActivity as a ChangeCategoryResult intent with the
 * result's data, which may be null; the result code is not checked.
 */
package it.subito.selvora.impl.filtersactivity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent.ChangeCategoryResult

class ChangeCategoryResultCallback(val activity: SelvoRaActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.dispatch(ChangeCategoryResult(result.data))
    }
}
