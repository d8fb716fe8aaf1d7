/*
 * Supplies a no-op callback for launchers that must register one.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class NonNullResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The result is ignored.
    }
}
