/*
 * Shows a blocking dialog when the app's deprecation status is not ok. subscribeToStatus reads the
 * status off the main thread and passes it on the main thread to StatusConsumer, which maps the
 * code updatable, deprecated or outdated to a dialog subclass with message and url arguments.
 * DeprecationDialog builds a non-cancelable alert from those arguments and routes clicks to
 * overridable actions; subclasses choose the default message, the buttons, and whether an action
 * dismisses, opens the store or finishes the activity.
 */
package it.subito.deprecation;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import it.subito.common.ui.AppStoreLauncher;
import it.subito.networking.DeprecationStatusSource;
import it.subito.networking.model.deprecation.Status;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public final class Deprecation {

    /**
     * Fetches on the io scheduler and observes on the main thread, where fragment dialogs must be
     * shown; the caller owns the returned Disposable and stops delivery by disposing it.
     */
    public static Disposable subscribeToStatus(AppCompatActivity activity, DeprecationStatusSource deprecationStatusSource) {
        return deprecationStatusSource
            .getStatus()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new StatusConsumer(activity), new androidx.compose.animation.graphics.vector.a_2());
    }

    /**
     * Offers update and dismiss buttons: positive opens the app store and closes only the dialog,
     * negative just closes it, so the activity stays usable.
     */
    public static class UpdatableDialog extends DeprecationDialog {

        public static final int DIALOG_ID = 0;

        @Override
        protected int getDefaultMessageRes() {
            return R.string.dialog_deprecation_updatable_message;
        }

        @Override
        protected void configureButtons(AlertDialog.Builder builder, Bundle arguments) {
            builder
                .setPositiveButton(R.string.dialog_deprecation_positive_button, this)
                .setNegativeButton(R.string.dialog_deprecation_negative_button, this);
        }

        @Override
        protected void onNegativeAction() {
            // Allowing state loss avoids an exception when the click arrives after the activity
            // saved its state.
            dismissAllowingStateLoss();
        }

        @Override
        protected void onPositiveAction() {
            AppStoreLauncher.launch(getActivity());
            dismissAllowingStateLoss();
        }
    }

    /**
     * Keeps the default buttons, so a positive button appears only with a url argument, opening it
     * and finishing the activity; without a url the dialog has no button.
     */
    public static class DeprecatedDialog extends DeprecationDialog {

        public static final int DIALOG_ID = 0;

        @Override
        protected int getDefaultMessageRes() {
            return R.string.dialog_deprecation_deprecated_message;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            getActivity().finish();
        }
    }

    /**
     * Forces an update: its only button opens the app store and finishes the activity, and
     * cancelling finishes it too.
     */
    public static class OutdatedDialog extends DeprecationDialog {

        public static final int DIALOG_ID = 0;

        @Override
        protected int getDefaultMessageRes() {
            return R.string.dialog_deprecation_outdated_message;
        }

        @Override
        protected void configureButtons(AlertDialog.Builder builder, Bundle arguments) {
            builder
                .setPositiveButton(R.string.dialog_deprecation_positive_button, this);
        }

        @Override
        protected void onPositiveAction() {
            AppStoreLauncher.launch(getActivity());
            getActivity().finish();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            getActivity().finish();
        }
    }

    public abstract static class DeprecationDialog extends AppCompatDialogFragment implements
        DialogInterface.OnClickListener {

        /**
         * Arguments are dereferenced directly, so they must be set before showing; an empty or
         * missing message, e.g. "", falls back to getDefaultMessageRes().
         */
        @NotNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.dialog_deprecation_title);

            String message = arguments.getString("message");
            if (TextUtils.isEmpty(message)) {
                builder.setMessage(getDefaultMessageRes());
            } else {
                builder.setMessage(message);
            }

            configureButtons(builder, arguments);

            // Non-cancelable on builder and dialog, with no outside-touch dismissal, so back
            // presses and outside taps leave it open and only the buttons act.
            builder.setCancelable(false);
            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // Positive and negative clicks go to the overridable actions; any other button, such
            // as neutral, is ignored.
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    onPositiveAction();
                    break;

                case AlertDialog.BUTTON_NEGATIVE:
                    onNegativeAction();
                    break;

                default:
                    // Do nothing for other actions.
            }
        }

        protected abstract int getDefaultMessageRes();

        /**
         * Default rule: a positive button only when the url argument is non-empty or the dialog is
         * an UpdatableDialog; overriding subclasses replace it.
         */
        protected void configureButtons(AlertDialog.Builder builder, Bundle arguments) {
            String url = arguments.getString("url");
            if (!TextUtils.isEmpty(url) || this instanceof UpdatableDialog) {
                builder.setPositiveButton(2132018014, this);
            }
        }

        protected void onNegativeAction() {
            // Do nothing (default implementation).
        }

        /**
         * With a url, opens it in a viewing activity and finishes the current one; otherwise only
         * closes the dialog.
         */
        protected void onPositiveAction() {
            String url = getArguments().getString("url");
            if (!TextUtils.isEmpty(url)) {
                Uri webLink = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webLink);
                startActivity(intent);
                getActivity().finish();
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Shows the dialog matching the received status while the activity is still alive.
     */
    private static final class StatusConsumer implements Consumer {

        /**
         * Held weakly so a pending status does not keep a destroyed activity in memory; accept
         * then finds null and shows nothing.
         */
        private final WeakReference<AppCompatActivity> activity;

        public StatusConsumer(AppCompatActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void accept( Object statusObj ) throws Exception {
            Status status = (Status) statusObj;
            AppCompatActivity localActivity = activity.get();
            if (localActivity == null || status.isOk()) {
                return;
            }
            FragmentManager fm = localActivity.getSupportFragmentManager();
            DeprecationDialog dialog = null;
            // Unknown codes leave dialog null, so nothing is shown; only the deprecated case
            // passes a url.
            switch (status.getCode()) {
                case "updatable":
                    dialog = new UpdatableDialog();
                    dialog.setArguments(
                            androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("message", status.getMessage()))
                    );
                    break;
                case "deprecated": {
                    String message = status.getMessage();
                    String url = status.getUrl();
                    dialog = new DeprecatedDialog();
                    Bundle args = new Bundle();
                    args.putString("message", message);
                    args.putString("url", url);
                    dialog.setArguments(args);
                    break;
                }
                case "outdated":
                    String message = status.getMessage();
                    dialog = new OutdatedDialog();
                    dialog.setArguments(
                            androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("message", message))
                    );
                    break;
            }
            if (dialog != null) {
                // No existing dialog is checked here, so each non-ok status shows a new one under
                // the tag deprecation_dialog.
                dialog.show(fm, "deprecation_dialog");
            }
        }
    }
}
