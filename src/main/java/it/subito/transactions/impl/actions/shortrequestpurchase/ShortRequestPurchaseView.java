/*
 * Declares the commands an implementing screen must carry out. These cover navigation to address,
 * payment and terms, form reset and closing, and showing loading, errors, snackbars, prices,
 * action or payment details, summary and success. They also cover enabling buttons, submit and the
 * loading state.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase;

import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;

import app.transactions.model.CheckoutFlow;
import it.subito.transactions.api.IntegrationAction;
import it.subito.transactions.api.common.payment.PricesData;
import it.subito.transactions.impl.payment.domain.BasePrice;

import org.jetbrains.annotations.NotNull;

/**
 * Extends LifecycleOwner, so every implementation must also expose an Android Lifecycle.
 */
public interface ShortRequestPurchaseView extends LifecycleOwner {
    void close();
    void navigateToAddress();
    void openPayment();
    void openTerms();
    void resetForm();
    void showActionDetails(@NotNull IntegrationAction action);
    void showErrorMessage(@StringRes int messageRes);
    void showLoading();
    void showPaymentDetails(@NotNull CheckoutFlow checkoutFlow, @NotNull IntegrationAction action, @NotNull PricesData pricesData);
    void showPrice(BasePrice price);
    void showSnackbar(@NotNull String message);
    void showSuccess();
    void showSummary();
    void setButtonsEnabled(boolean enabled);
    void setLoading(boolean loading);
    void setSubmitEnabled(boolean enabled);
}
