/*
 * Handles one-shot main actions. For a ShowDepregateDialog, the status code picks one of three
 * dialogs, which gets the status message (and, for "deprecated" only, its url) and is shown
 * through the activity's fragment manager. CheckInAppUpdate hands the activity to its update
 * manager.
 */
package it.subito.main.impl

import android.os.Bundle
import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.deprecation.impl.DeprecatedDialog
import it.subito.deprecation.impl.OutdatedDialog
import it.subito.deprecation.impl.UpdatableDialog
import java.lang.ref.WeakReference

internal class DeprecationObserver(private val activity: MainActivity): Observer<OneShotValue<MainAction>> {
    override fun onChanged(oneShot: OneShotValue<MainAction>) {
        // A null from consume() returns at once, without touching the activity.
        val action = oneShot.consume() ?: return
        when (action) {
            is MainAction.ShowDepregateDialog -> {
                // Fails like the original when the lateinit deprecation manager is not injected yet
                activity.deprecationNavigator
                val fm = activity.supportFragmentManager
                val code = action.status.code
                // A null or unrecognised code leaves the dialog null, so nothing is shown.
                // Example: code "outdated" gives an OutdatedDialog with the message and a null
                // url.
                val deprecationDialog = if (code == null) {
                    null
                } else when (code) {
                    "updatable" -> {
                        UpdatableDialog().apply {
                            arguments = Bundle().apply {
                                putString("message", action.status.message)
                                putString("url", null)
                            }
                        }
                    }

                    "deprecated" -> {
                        DeprecatedDialog().apply {
                            arguments = Bundle().apply {
                                putString("message", action.status.message)
                                putString("url", action.status.url)
                            }
                        }
                    }

                    "outdated" -> {
                        OutdatedDialog().apply {
                            arguments = Bundle().apply {
                                putString("message", action.status.message)
                                putString("url", null)
                            }
                        }
                    }

                    else -> null
                }
                // All three dialogs are shown under the same "deprecation_dialog" tag.
                deprecationDialog?.show(fm, "deprecation_dialog")
            }

            MainAction.CheckInAppUpdate -> {
                // The activity is passed inside a WeakReference, so the update manager does not
                // hold it strongly reachable.
                activity.updateManager.setActivity(WeakReference(activity))
            }
        }
    }
}
