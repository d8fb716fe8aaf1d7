/*
 * Applies one-shot side effects from the model to the activity: IdleState finishes it, and
 * SentState tries to open an email app, showing a toast when none can be started.
 */
package it.subito.login.impl.recoverpassword

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.login.impl.R
import app.logging.Logs

class RecoverPasswordObserver<T>(
    private val activity: RecoverPasswordActivity,
) : Observer<T> {

    override fun onChanged(value: T) {
        // The cast expects every value to be a OneShotValue of RecoverPasswordUiState; a value
        // already consumed returns early.
        val uiState = (value as OneShotValue<RecoverPasswordUiState>).getContentIfNotHandled() ?: return
        when (uiState) {
            RecoverPasswordUiState.IdleState.INSTANCE -> {
                activity.finish()
            }

            RecoverPasswordUiState.SentState.INSTANCE -> {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                // Resolving first avoids calling startActivity when no app handles the email
                // category.
                val hasApp = intent.resolveActivity(activity.packageManager) != null
                var startedApp = false
                if (hasApp) {
                    try {
                        activity.startActivity(intent)
                        startedApp = true
                    } catch (e: Exception) {
                        Logs.error(e)
                        startedApp = false
                    }
                }
                // Reached both when no app resolves and when startActivity threw.
                if (!startedApp) {
                    activity.toastProxy.makeToastFromResource(R.string.app_choose_email_client, Toast.LENGTH_SHORT).show()
                }
            }

        }
    }
}
