/*
 * Dialog click handler that launches the default in-app destination, built by the dialog's intent
 * factory, and then dismisses the dialog. The pressed button is not checked.
 */
package favorites

import android.content.DialogInterface
import app.launch.IntentFactory
import it.subito.favorites.impl.dialog.FavoriteThresholdDialogFragment

class FavoriteThresholdClickListener(
  private val dialog: FavoriteThresholdDialogFragment
) : DialogInterface.OnClickListener {

  override fun onClick(@Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface?, which: Int) {
    val request = IntentFactory.LaunchRequest.InAppLaunch.InAppDefault
    dialog.startActivity(dialog.factory.toIntent(request))
    dialog.dismiss()
  }

}
