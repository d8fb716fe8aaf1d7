/*
 * Shows a form with old, new and confirmation password fields and forwards the entered values to
 * the injected presenter. The presenter drives the view back through the contract methods. It
 * switches between form and progress, puts errors on single fields or in a toast, and on success
 * calls onPasswordChanged, which shows a toast and dismisses the dialog. Every dismissal is
 * reported back through onDismissed.
 */
package it.subito.settings.impl.password;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;
import it.subito.common.ui.widget.DialogHeaderView;
import it.subito.common.ui.widget.SubitoEditTextLayout;
import it.subito.common.ui.widget.SubitoViewAnimator;
import it.subito.settings.impl.R;

/**
 * A Dialog Fragment for showing change password form
 */
public class ChangePasswordDialog extends AppCompatDialogFragment implements ChangePasswordContract.View {

    @Inject ChangePasswordContract.Presenter presenter;

    private SubitoEditTextLayout oldPasswordField;
    private SubitoEditTextLayout newPasswordField;
    private SubitoEditTextLayout confirmPasswordField;
    private SubitoViewAnimator animator;

    public static ChangePasswordDialog newInstance() {
        return new ChangePasswordDialog();
    }

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach, so presenter is set before any later callback
        // uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with a null parent because the AlertDialog supplies the container
        // through setView.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_change_password, null);

        Button confirm = (Button) contentView.findViewById(R.id.confirm);

        oldPasswordField = (SubitoEditTextLayout) contentView.findViewById(R.id.old_password);
        newPasswordField = (SubitoEditTextLayout) contentView.findViewById(R.id.new_password);
        confirmPasswordField = (SubitoEditTextLayout) contentView.findViewById(R.id.new_password_confirm);

        animator = (SubitoViewAnimator) contentView.findViewById(R.id.dialog_container);

        DialogHeaderView headerView = new DialogHeaderView(getContext());
        headerView.setTitleText(R.string.change_password_dialog_title);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setCustomTitle(headerView)
                .setView(contentView);

        // The confirm button belongs to the custom layout, not to the dialog's own buttons, so
        // tapping it does not close the dialog. Closing is left to onPasswordChanged and the other
        // dismiss paths.
        confirm.setOnClickListener(this::onConfirmClicked);

        final AlertDialog dialog = builder.create();
        // Resize mode lets the window shrink when the keyboard opens, so the fields and the button
        // stay reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCanceledOnTouchOutside(true);

        headerView.setDismissingDialog(dialog);

        return dialog;
    }

    private void onConfirmClicked(View v) {
        submit();
    }

    /**
     * Reads all three fields as plain strings, empty ones included; checking them is left to the
     * presenter.
     */
    private void submit() {
        String oldPassword = oldPasswordField.getField().getText().toString();
        String newPassword = newPasswordField.getField().getText().toString();
        String confirmPassword = confirmPasswordField.getField().getText().toString();
        presenter.changePassword(oldPassword, newPassword, confirmPassword);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Guards against a presenter that has not been injected.
        if (presenter != null) {
            presenter.onDismissed();
        }
    }

    @Override
    public void showProgress() {
        // Child 0 of the animator is the form and child 1 is the progress view, so the layout must
        // keep that order.
        animator.setDisplayedChild(1);
    }

    @Override
    public void hideProgress() {
        animator.setDisplayedChild(0);
    }

    @Override
    public void showOldPasswordError(@StringRes int resId) {
        oldPasswordField.showError(resId);
    }

    @Override
    public void showNewPasswordError(@StringRes int resId) {
        newPasswordField.showError(resId);
    }

    @Override
    public void showConfirmPasswordError(@StringRes int resId) {
        confirmPasswordField.showError(resId);
    }

    @Override
    public void onPasswordChanged() {
        Toast.makeText(getContext(), R.string.change_password_success_message, Toast.LENGTH_LONG).show();
        dismiss();
    }

    @Override
    public void showErrorMessage(@StringRes int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_LONG).show();
    }
}
