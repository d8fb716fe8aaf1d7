/*
 * Handles a login activity result by logging its result code at debug level, taking no other
 * action.
 */
package it.subito.adin.impl.categoryselection.search

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.logging.Logs

internal class LoginResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        Logs.d("Login result: ${result.resultCode}")
    }
}
