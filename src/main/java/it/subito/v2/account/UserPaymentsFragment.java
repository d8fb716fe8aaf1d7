/*
 * Shows the user's first stored payment method with a delete button, or an empty-state message
 * when none is stored. On creation it restores the method list from saved state or else requests
 * it from the login controller, passing this fragment as the callback, so a load ends in onSuccess
 * or onError. Deleting calls the controller and then reloads the list whether the removal
 * succeeded or failed, so the screen is rebuilt by onSuccess again. The fetched list is kept in
 * storedPaymentMethods and written to the saved-state bundle, so a recreated fragment can skip the
 * network request.
 */
package it.subito.v2.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import it.subito.R;
import it.subito.networking.PurchaseResultCallback;
import it.subito.networking.ResultCallback;
import it.subito.networking.ResultError;
import it.subito.networking.model.account.PaymentMethod;
import it.subito.networking.model.account.StoredPaymentMethods;
import it.subito.v2.common.BaseFragment;

import org.parceler.Parcels;

public class UserPaymentsFragment extends BaseFragment
		implements
			ResultCallback<StoredPaymentMethods>
{

	/**
	 * Bundle key under which the Parceler-wrapped list is saved and read back.
	 */
	private static final String PARAM_PAYMENT_METHODS = "payment_methods";

	/**
	 * The method the delete button removes; assigned in onSuccess only when a stored entry is
	 * found.
	 */
	private PaymentMethod selectedMethod;

	/**
	 * Last list received; it stays null until the first load completes, and onActivityCreated
	 * tests it to decide whether to fetch.
	 */
	private StoredPaymentMethods storedPaymentMethods;

	public UserPaymentsFragment()
	{
		super(R.layout.fragment_user_payments);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null)
		{
			if (savedInstanceState.containsKey(PARAM_PAYMENT_METHODS))
			{
				// When the key is absent the field keeps its value, which is null on a fresh
				// instance, so the code below fetches.
				storedPaymentMethods = Parcels.unwrap(savedInstanceState.getParcelable(PARAM_PAYMENT_METHODS));
			}
		}
		if (storedPaymentMethods == null)
		{
			loadPaymentMethods();
		}
		else
		{
			// Replaying onSuccess with the restored list rebuilds the view as a network load
			// would, without sending a request.
			onSuccess(storedPaymentMethods);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (storedPaymentMethods != null)
		{
			// Nothing is saved before the first load finishes, so a fragment recreated before then
			// fetches again.
			outState.putParcelable(PARAM_PAYMENT_METHODS, Parcels.wrap(storedPaymentMethods));
		}
	}

	@Override
	public void onError(@NonNull ResultError error)
	{
		// The error details are not used; the same error stage is shown for any failure.
		showError(R.string.user_payments_error, null, R.drawable.illustration_error);
	}

	@Override
	public void onErrorWithCode(@NonNull ResultError error, int statusCode)
	{
		//Nothing to do
	}

	@Override
	public void onSuccess(@NonNull StoredPaymentMethods storedPaymentMethods)
	{
		this.storedPaymentMethods = storedPaymentMethods;
		// A result can arrive after the view is gone; the list is still kept above so it can be
		// saved and replayed later.
		if (getView() == null)
		{
			return;
		}
		getView().findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				deletePaymentMethod();
			}
		});
		PaymentMethod selectedPaymentMethod = null;
		// Takes the first entry whose isStored() is true, e.g. for [A not stored, B stored, C
		// stored] only B is shown.
		for (PaymentMethod paymentMethod : storedPaymentMethods.getPaymentMethods())
		{
			if (paymentMethod.isStored())
			{
				selectedPaymentMethod = paymentMethod;
				break;
			}
		}
		if (selectedPaymentMethod != null)
		{
			this.selectedMethod = selectedPaymentMethod;
			showPaymentMethod(selectedPaymentMethod);
			showContent();
		}
		else
		{
			showMessage(getString(R.string.no_payment_method));
			restoreStage();
		}
	}

	private void restoreStage()
	{
		TextView textView = (TextView) getView().findViewById(R.id.text_stage_message_title);
		// Places the no-payment-method illustration above the stage title at its intrinsic size.
		textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.illustration_no_pay_method, 0, 0);
	}

	private void deletePaymentMethod()
	{
		// Does nothing until onSuccess has selected a method.
		if (selectedMethod != null)
		{
			showLoading();
			getLoginController().removePaymentMethod(selectedMethod.getUrn(), new PurchaseResultCallback<Void>()
			{
				@Override
				public void onError(@NonNull ResultError error)
				{
					// Both branches reload, so the screen reflects the server's list; the loading
					// stage stays until that reload calls back.
					super.onError(error);
					loadPaymentMethods();
				}

				@Override
				public void onSuccess(@NonNull Void result)
				{
					super.onSuccess(result);
					loadPaymentMethods();
				}
			});
		}
	}

	private void loadPaymentMethods()
	{
		getLoginController().getStoredPaymentMethods(this);
	}

	private void showPaymentMethod(PaymentMethod paymentMethod)
	{
		View view = getView();
		TextView category = (TextView) view.findViewById(R.id.payment_category);
		TextView name = (TextView) view.findViewById(R.id.payment_name);
		// A type other than the two cases leaves both text views as they were.
		switch (paymentMethod.getType())
		{
			case "CreditCard":
				// Any credit-card provider that is not exactly "Visa" is shown with the Mastercard
				// text and image.
				if ("Visa".equals(paymentMethod.getProvider()))
				{
					category.setText(R.string.visa_description);
					category.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.visa_card, 0, 0);
				}
				else
				{
					category.setText(R.string.mastercard_description);
					category.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mastercard_card, 0, 0);
				}
				// The account string is formatted into the credit_card_stub resource.
				name.setText(getString(R.string.credit_card_stub, paymentMethod.getAccount()));
				break;
			case "PayPal":
				category.setText(R.string.payment_type_pp);
				name.setText(paymentMethod.getAccount());
				category.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.paypal_card, 0, 0);
				break;
		}
	}
}
