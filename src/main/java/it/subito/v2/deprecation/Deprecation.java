/*
 * Fetches the app's deprecation status from the API on an IO thread and handles it on the main
 * thread. Unless the status is silent, its type string picks one of three dialog fragments. The
 * dialogs share a base that builds a non-cancelable AlertDialog with a title, the server message
 * or a per-subclass fallback string, and buttons from configureButtons. Clicks route through
 * onClick to onCancelClicked or openUrlOrDismiss. Message and URL travel in the fragment's
 * arguments bundle under "message" and "url", so they are restored when the fragment is recreated.
 */
package it.subito.v2.deprecation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import it.subito.R;
import it.subito.common.ui.BaseActivity;
import it.subito.common.ui.ActivityNavigator;
import it.subito.log.logger.Logger;
import it.subito.networking.ApiClient;
import it.subito.networking.model.deprecation.Status;

import java.lang.ref.WeakReference;

public class Deprecation {

    /**
     * The consumer holds the activity only weakly, so a pending request does not keep a closed
     * activity alive. Request errors go to Logger instead of reaching the activity. The caller
     * owns the returned Disposable.
     */
    public static Disposable checkDeprecation(final BaseActivity activity, ApiClient apiClient) {
        return apiClient.getDeprecation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityStatusConsumer(activity), Logger::logError);
    }

    private static void showDeprecationDialog(FragmentManager fragmentManager, Status status) {
        DialogFragment dialog;

        // Matching is exact and case-sensitive, so "Deprecated" falls to default and shows
        // nothing; a null type makes the String switch throw NullPointerException.
        switch (status.getType()) {
            case "deprecated":
                // Only this type carries a URL; the other two dialogs open the store instead.
                dialog = DeprecatedDialog.newInstance(status.getMessage(), status.getUrl());
                break;

            case "outdated":
                dialog = OutdatedDialog.newInstance(status.getMessage());
                break;

            case "updatable":
                dialog = UpdatableDialog.newInstance(status.getMessage());
                break;

            default:
                dialog = null;
                break;
        }

        if (dialog != null) {
            // The fixed tag "deprecation_dialog" identifies the dialog in the fragment manager.
            dialog.show(fragmentManager, "deprecation_dialog");
        }
    }

    /**
     * Shows the deprecation dialog on the activity, if it is still alive.
     */
    private static class ActivityStatusConsumer implements Consumer<Status> {

        /**
         * Cleared once the activity is garbage collected, which makes handleStatus skip the
         * dialog.
         */
        private WeakReference<BaseActivity> activityRef;

        @Override
        public void accept(Status status) throws Exception {
            handleStatus(status);
        }

        public ActivityStatusConsumer(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void handleStatus(Status status) {
            BaseActivity activity = activityRef.get();
            if (activity != null && !status.isSilent()) {
                showDeprecationDialog(activity.getSupportFragmentManager(), status);
            }
        }
    }

    /**
     * Base dialog: subclasses supply the fallback message and may change the buttons, the positive
     * action, the negative action and whether the positive button is forced.
     */
    public static abstract class DeprecationDialog extends AppCompatDialogFragment
            implements DialogInterface.OnClickListener {

        protected void onCancelClicked() {
            // Empty implementation
        }

        /**
         * When true, the base configureButtons adds the positive button even without a URL.
         */
        protected boolean isMandatory() {
            return false;
        }

        protected abstract int getMessageRes();

        /**
         * With a URL, opens it in a viewer and finishes the host activity, so the user cannot
         * return to the app. Without one, it only dismisses. The state-loss variant lets the
         * dismiss work after the activity has saved its state.
         */
        protected void openUrlOrDismiss() {
            String url = getArguments().getString("url");
            if (!TextUtils.isEmpty(url)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                getActivity().finish();
            } else {
                dismissAllowingStateLoss();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.dialog_deprecation_param_title);

            String message = args.getString("message");
            // A null or empty server message falls back to the subclass's string resource.
            if (TextUtils.isEmpty(message)) {
                builder.setMessage(getMessageRes());
            } else {
                builder.setMessage(message);
            }

            configureButtons(builder, args);

            // Both the builder and the built dialog are set non-cancelable, and outside touches
            // are ignored, so back presses and taps beside the dialog do not close it.
            builder.setCancelable(false);

            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);

            return alertDialog;
        }

        protected void configureButtons(final AlertDialog.Builder builder, final Bundle args) {
            // Example: a deprecated status with an empty URL and the default isMandatory of false
            // gets no buttons at all.
            if (!TextUtils.isEmpty(args.getString("url")) || isMandatory()) {
                builder.setPositiveButton(R.string.dialog_deprecation_param_confirm, this);
            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Any other button, such as neutral, is ignored.
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    onCancelClicked();
                    break;

                case DialogInterface.BUTTON_POSITIVE:
                    openUrlOrDismiss();
                    break;
            }
        }
    }

    /**
     * Uses the base buttons and URL handling; a cancel also finishes the host activity.
     */
    public static class DeprecatedDialog extends DeprecationDialog {

        public static DeprecatedDialog newInstance(String message, String url) {
            Bundle args = new Bundle();
            args.putString("message", message);
            args.putString("url", url);
            DeprecatedDialog dialog = new DeprecatedDialog();
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            getActivity().finish();
        }

        @Override
        protected int getMessageRes() {
            return R.string.dialog_deprecation_param_deprecated_message;
        }
    }

    /**
     * Always shows an update button. Pressing it opens the store and finishes the activity, so the
     * app cannot be used past this dialog.
     */
    public static class OutdatedDialog extends DeprecationDialog {

        public static OutdatedDialog newInstance(String message) {
            Bundle args = new Bundle();
            args.putString("message", message);
            OutdatedDialog dialog = new OutdatedDialog();
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            getActivity().finish();
        }

        @Override
        protected void configureButtons(final AlertDialog.Builder builder, final Bundle args) {
            // Replaces the base rule, so the button appears even though this dialog never has a
            // URL.
            builder.setPositiveButton(R.string.deprecation_update_app_button, this);
        }

        @Override
        protected void openUrlOrDismiss() {
            ActivityNavigator.openStore((Context) getActivity());
            getActivity().finish();
        }

        @Override
        protected int getMessageRes() {
            return R.string.dialog_deprecation_param_outdated_message;
        }
    }

    /**
     * Optional update: offers update and cancel, and both leave the activity running.
     */
    public static class UpdatableDialog extends DeprecationDialog {

        public static UpdatableDialog newInstance(final String message) {
            Bundle args = new Bundle();
            args.putString("message", message);
            UpdatableDialog dialog = new UpdatableDialog();
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        protected void configureButtons(@NonNull final AlertDialog.Builder builder,
                                        @NonNull final Bundle args) {
            builder.setPositiveButton(R.string.deprecation_update_app_button, this)
                    .setNegativeButton(R.string.deprecation_update_up_cancel, this);
        }

        @Override
        protected void openUrlOrDismiss() {
            ActivityNavigator.openStore((Context) getActivity());
            // Unlike the outdated dialog, the activity stays open after the store is launched.
            dismissAllowingStateLoss();
        }

        @Override
        protected void onCancelClicked() {
            dismissAllowingStateLoss();
        }

        @Override
        protected int getMessageRes() {
            return R.string.dialog_deprecation_param_updatable_message;
        }

        @Override
        protected boolean isMandatory() {
            return true;
        }
    }

}
