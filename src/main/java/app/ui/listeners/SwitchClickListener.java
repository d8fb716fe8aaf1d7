/*
 * Click listener whose actionId, fixed at construction, picks one of six actions to run on a
 * target cast to the matching type. Ids 0 to 4 send a positive bottom-sheet result, call
 * startDisagree on the CmpActivity's presenter, close a messaging web view, retry the last saved
 * search, and report the zero-result entry point to the search presenter. Any other id calls
 * onBackPressed on a ShopContactActivity.
 */
package app.ui.listeners;

import app.screens.CmpPresenter;

import android.view.View;

import com.fenlelia.messaging.core.conversation.ui.views.MessagingWebViewFragment;

import it.subito.cmp.impl.screen.CmpActivity;
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchViewImpl;
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchViewIntent;
import it.subito.listing.ui.ListingView;
import it.subito.listing.ui.SearchResultsFragment;
import it.subito.shops.impl.contact.ShopContactActivity;
import it.subito.vertical.api.view.widget.VerticalCactusBottomSheet;

public final class SwitchClickListener implements View.OnClickListener {

  // Selects which action the click runs on the target.
  public final int actionId;

  /**
   * Its type must match the cast in the case for actionId, or onClick throws a ClassCastException.
   */
  public final Object target;

  public SwitchClickListener(Object obj, int actionId) {
    this.actionId = actionId;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    Object target = this.target;
    switch (this.actionId) {
      case 0:
          VerticalCactusBottomSheet.sendPositiveResult((VerticalCactusBottomSheet) target);
          return;
      case 1:
          int requestCode = CmpActivity.REQUEST_CODE;
          ((CmpPresenter) ((CmpActivity) target).getCmpPresenter()).startDisagree();
          return;
      case 2:
          MessagingWebViewFragment.dismissFromClose((MessagingWebViewFragment) target, view);
          return;
      case 3:
          int defaultStyle = LastSavedSearchViewImpl.DEFAULT_STYLE;
          // RetryFromBox is one shared INSTANCE, so a click creates no new intent object.
          LastSavedSearchViewIntent.RetryFromBox retryFromBox = LastSavedSearchViewIntent.RetryFromBox.INSTANCE;
          ((LastSavedSearchViewImpl) target).dispatchIntent(retryFromBox);
          return;
      case 4:
          SearchResultsFragment.Companion companion = SearchResultsFragment.Companion;
          ((SearchResultsFragment) target).getSearchPresenter().onEntryPointShown(ListingView.ExpandTrigger.ZERO_RESULT_BUTTON);
          return;
      // Every id above 4 ends here, so the target must then be a ShopContactActivity.
      default:
          int defaultValue = ShopContactActivity.DEFAULT_VALUE;
          ((ShopContactActivity) target).onBackPressed();
          return;
    }
  }
}
