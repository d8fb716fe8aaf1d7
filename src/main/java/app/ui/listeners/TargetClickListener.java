/*
 * Click listener whose actionId picks which of five actions onClick runs on target, which must be
 * of the type that case casts to. Ids 0 to 3 send a negative bottom-sheet result, call
 * startPreferences on the CmpActivity's presenter, hand the view to H5_2.A1, and open the listing
 * from the last saved search with FILTERS as its source. Any other id calls onRetryClicked on the
 * ShopDirectoryActivity's presenter.
 */
package app.ui.listeners;

import app.screens.CmpPresenter;

import android.view.View;

import io.didomi.sdk.H5_2;

import it.subito.cmp.impl.screen.CmpActivity;
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchViewImpl;
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchViewIntent;
import it.subito.shops.impl.directory.ShopDirectoryActivity;
import it.subito.shops.impl.directory.ShopDirectoryPresenter;
import it.subito.vertical.api.view.widget.VerticalCactusBottomSheet;

public final class TargetClickListener implements View.OnClickListener {

  // Selects which action the click runs on the target.
  public final int actionId;

  public final Object target;

  public TargetClickListener(Object obj, int actionId) {
    this.actionId = actionId;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    Object target = this.target;
    switch (this.actionId) {
      case 0:
          VerticalCactusBottomSheet.sendNegativeResult((VerticalCactusBottomSheet) target);
          return;
      case 1:
          int requestCode = CmpActivity.REQUEST_CODE;
          ((CmpPresenter) ((CmpActivity) target).getCmpPresenter()).startPreferences();
          return;
      case 2:
          H5_2.A1((H5_2) target, view);
          return;
      case 3:
          int defaultStyle = LastSavedSearchViewImpl.DEFAULT_STYLE;
          // Every click builds a new OpenListingClick that carries the FILTERS source.
          LastSavedSearchViewIntent.OpenListingClick click = new LastSavedSearchViewIntent.OpenListingClick(LastSavedSearchViewIntent.OpenListingClick.OpenListingSource.FILTERS);
          ((LastSavedSearchViewImpl) target).dispatchIntent(click);
          return;
      // Covers id 4 and every larger id.
      default:
          int requestFilters = ShopDirectoryActivity.REQUEST_FILTERS;
          ((ShopDirectoryPresenter) ((ShopDirectoryActivity) target).getPresenter()).onRetryClicked();
          return;
    }
  }
}
