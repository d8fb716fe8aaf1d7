/*
 * Shows the user's saved payment method with a ViewAnimator: child 0 is loading, child 1 shows the
 * method's details, and child 2 is a panel shared by the empty and error states. An injected
 * presenter drives the screen through the PaymentView callbacks, and the fragment forwards delete,
 * retry and login results back to it. The last method shown is kept in paymentMethod and saved
 * with the instance state, so on recreation the presenter restores it instead of loading again.
 * The host context must implement PaymentHost for goBack to have any effect.
 */
package it.subito.settings.impl.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;
import it.subito.log.logger.Logger;
import it.subito.login.api.LoginNavigator;
import it.subito.networking.model.account.PaymentMethod;
import it.subito.settings.impl.R;

public class UserPaymentFragment extends Fragment implements PaymentContract.PaymentView {

    @Inject LoginNavigator loginNavigator;
    @Inject PaymentContract.PaymentPresenter presenter;

    private ViewAnimator animator;
    private TextView categoryText;
    private TextView nameText;
    private TextView emptyTitleText;
    private Button emptyButton;
    private PaymentHost host;
    private PaymentMethod paymentMethod;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so presenter and loginNavigator are set before any
        // later lifecycle call uses them.
        AndroidSupportInjection.inject(this);

        super.onAttach(context);

        // Without a PaymentHost the problem is only logged, host stays null, and goBack then does
        // nothing.
        if (context instanceof PaymentHost) {
            host = (PaymentHost) context;
        } else {
            Logger.error("%s needs a context implementing %s",
                    UserPaymentFragment.class.getName(), PaymentHost.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            paymentMethod = savedInstanceState.getParcelable("payment");
        }

        Button deleteButton = (Button) view.findViewById(R.id.delete_button);

        animator = (ViewAnimator) view.findViewById(R.id.viewAnimator);
        categoryText = (TextView) view.findViewById(R.id.payment_category);
        nameText = (TextView) view.findViewById(R.id.payment_name);
        emptyTitleText = (TextView) view.findViewById(R.id.empty_message_title);
        emptyButton = (Button) view.findViewById(R.id.empty_message_button);

        // Null means no method was shown before the state was saved, or showNoPaymentMethod
        // cleared it. In that case the presenter fetches the method again.
        if (paymentMethod == null) {
            presenter.loadPaymentMethod();
        } else {
            presenter.restorePaymentMethod(paymentMethod);
        }

        deleteButton.setOnClickListener(this::onDeleteClick);
    }

    private void onDeleteClick(View v) {
        presenter.deletePaymentMethod();
    }

    @Override
    public void onDestroyView() {
        presenter.unbind();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        animator.setDisplayedChild(0);
    }

    @Override
    public void showPaymentMethod(PaymentMethod paymentMethod) {
        // Kept so that onSaveInstanceState can persist the method that is currently shown.
        this.paymentMethod = paymentMethod;
        switch (paymentMethod.getType()) {
            case "CreditCard":
                // Every brand other than Visa, null included, gets the Mastercard text and icon.
                if ("Visa".equals(paymentMethod.getCardBrand())) {
                    categoryText.setText(R.string.visa_description);
                    categoryText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.visa_card, 0, 0);
                } else {
                    categoryText.setText(R.string.mastercard_description);
                    categoryText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mastercard_card, 0, 0);
                }
                // For cards the display name is formatted into credit_card_stub. PayPal shows the
                // name as it is.
                nameText.setText(getString(R.string.credit_card_stub, paymentMethod.getDisplayName()));
                break;
            case "PayPal":
                categoryText.setText(R.string.payment_type_pp);
                nameText.setText(paymentMethod.getDisplayName());
                categoryText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.paypal_card, 0, 0);
                break;
        }
        animator.setDisplayedChild(1);
    }

    @Override
    public void showNoPaymentMethod() {
        paymentMethod = null;
        emptyTitleText.setText(R.string.no_payment_method);
        emptyTitleText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.illustration_no_pay_method, 0, 0);
        // INVISIBLE hides the button but keeps its space. showError makes it visible again on the
        // same child 2 panel.
        emptyButton.setVisibility(View.INVISIBLE);
        animator.setDisplayedChild(2);
    }

    @Override
    public void showError(boolean networkError) {
        // Reuses child 2 with error text, an error illustration and a retry button. paymentMethod
        // is not cleared, so a method shown earlier is still saved.
        emptyTitleText.setText(errorMessageRes(networkError));
        emptyTitleText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.illustration_error, 0, 0);
        emptyButton.setText(R.string.retry);
        emptyButton.setVisibility(View.VISIBLE);
        animator.setDisplayedChild(2);
        emptyButton.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        presenter.retry();
    }

    @Override
    public void openLogin() {
        // Request code 0 is matched in onActivityResult below.
        loginNavigator.startLogin(this, 0);
    }

    @Override
    public void goBack() {
        if (host != null) {
            host.onPaymentClosed();
        }
    }

    @Override
    public void showResult(boolean networkError) {
        // Switches back to the details child, then posts the snackbar so it runs on a later pass
        // of the view's message queue.
        animator.setDisplayedChild(1);
        animator.post(() -> showErrorSnackbar(networkError));
    }

    private void showErrorSnackbar(boolean networkError) {
        Snackbar.make(animator, errorMessageRes(networkError), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // request code 0 is the login started from openLogin()
        if (requestCode != 0) {
            return;
        }

        // Any result other than RESULT_OK, a cancel included, is reported to the presenter as a
        // failed login.
        if (resultCode == Activity.RESULT_OK) {
            presenter.onLoginSucceeded();
        } else {
            presenter.onLoginFailed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null, which onViewCreated reads back as no saved method.
        outState.putParcelable("payment", paymentMethod);
    }

    private int errorMessageRes(boolean networkError) {
        return networkError ? R.string.network_error : R.string.user_payments_error;
    }

    /**
     * Implemented by the hosting activity. goBack calls it to close the screen.
     */
    interface PaymentHost {
        void onPaymentClosed();
    }
}
