/*
 * Lifecycle-owning view contract with one call for each outcome: close, an error given by string
 * resource, loading, refusal form, success.
 */
package it.subito.transactions.impl.actions.sellershowpurchase;

import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;

public interface SelmeRexRefusalView extends LifecycleOwner {
    void close();

    void showErrorMessage(@StringRes int messageRes);

    void showLoading();

    void showRefusalForm();

    void showSuccess();
}
