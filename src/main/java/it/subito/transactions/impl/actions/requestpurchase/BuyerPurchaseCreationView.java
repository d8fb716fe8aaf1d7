/*
 * Operations a presenter calls to drive the purchase creation screen; as a LifecycleOwner the
 * screen also exposes its lifecycle.
 */
package it.subito.transactions.impl.actions.requestpurchase;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

public interface BuyerPurchaseCreationView extends LifecycleOwner {

    void showTitle(int titleRes);
    void showSubtitle(int subtitleRes);
    /**
     * Takes a whole amount, such as the one PriceUpdateHandler gets by dividing the stored value
     * by 100.
     */
    void showPriceAmount(int priceAmount);
    void showDetails();
    void showError();
    void showContent();
    void close();
    void showStatusText(int statusTextRes);

    void setLoading(boolean active);
    void showProgress();
    void hideProgress();

    void showMessage(@NotNull String message);
}
