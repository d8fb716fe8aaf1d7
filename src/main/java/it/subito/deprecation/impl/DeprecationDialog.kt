package it.subito.deprecation.impl

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment

abstract class DeprecationDialog : AppCompatDialogFragment(), DialogInterface.OnClickListener {

    /**
     * Called when the dialog is configuring buttons in [onCreateDialog].
     * You can configure your button here and use the [bundle] (the dialog arguments) in order to get a potential upgrade url
     */
    protected open fun configureButtons(builder: AlertDialog.Builder, bundle: Bundle?) {
        //Show button only if
        // -> is an Updatable Dialog
        // -> Upgrade Url is not null or empty
        val url = bundle?.getString("url")
        // Adds the positive button when the arguments hold a non-empty "url". Without the button,
        // the dialog has no way out.
        if (!url.isNullOrEmpty() or (this is UpdatableDialog)) {
            builder.setPositiveButton(R.string.deprecation_dialog_button_action, this)
        }
    }

    /**
     * Called when the positive button (if available) is clicked
     */
    protected open fun onPositiveClick() {
        // Reads the same "url" argument that configureButtons checked.
        val deprecationUrl = arguments?.getString("url")

        //Without an url there is nothing to open
        if (deprecationUrl.isNullOrEmpty()) {
            // dismissAllowingStateLoss does not throw if the host's state has already been saved.
            dismissAllowingStateLoss()
        } else {
            //Try to open the provided url page
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deprecationUrl)))
            // The activity is finished right after the viewer starts. If the fragment is detached,
            // activity is null and nothing is finished.
            activity?.finish()
        }
    }

    /**
     * Called when the negative button is clicked
     */
    protected open fun onNegativeClick() {
        // Do nothing by default
    }

    /**
     * The string resource ID of the message shown in the body of the dialog.
     */
    @get:StringRes
    protected abstract val messageResId: Int

    /**
     * Final, so subclasses change behaviour through onPositiveClick and onNegativeClick. Any other
     * button index is ignored.
     */
    final override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> onNegativeClick()
            DialogInterface.BUTTON_POSITIVE -> onPositiveClick()
        }
    }

    /**
     * Final, so subclasses customise only through messageResId and configureButtons.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.deprecation_dialog_title)
            .setCancelable(false)

        // A non-empty "message" argument wins. Null or empty falls back to messageResId, which
        // lines up with the repository mapping a missing message to "".
        arguments?.getString("message").run {
            //If the message is empty or null fallback to the string resource one
            if (isNullOrEmpty()) {
                builder.setMessage(messageResId)
            } else {
                builder.setMessage(this)
            }
        }

        // Runs after title and message are set, so overrides only add buttons.
        configureButtons(builder, arguments)

        return builder.create().apply {
            // Set the cancellation intentionally to false
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }
}
