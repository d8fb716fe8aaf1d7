/*
 * Opens a fixed support page through the owning dialog's custom tabs controller on any click,
 * whichever button was pressed.
 */
package it.subito.zalroren.impl.messaging

import android.content.DialogInterface

class InvalidEmailHelpClickListener(@JvmField val dialog: InvalidEmailDialog) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        dialog.customTabsController.launchUrl("https://support.example/hc/it/articles/115003724505?v=app")
    }
}
