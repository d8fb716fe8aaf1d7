/*
 * Binds an inflated buyer-recap layout, whose root must be a LinearLayout, to typed fields. bind
 * first resolves seven plain children into an array by id, then the loading frame and the error
 * block with its retry button. It throws a NullPointerException at the first gap and builds the
 * binding only when all are found. The constructor reads the array by position, so the ids array
 * and the constructor's indices must keep the same order.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import it.subito.transactions.impl.R;
import it.subito.transactions.impl.common.ui.pricesview.PricesView;

/** View binding for fragment_buyer_recap.xml, with its loading section (the shipment management page's) and its error section's retry button. */
public final class FragmentBuyerRecapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final ScrollView contentGroup;

  @NonNull
  public final TextView lblTransactionStatus;

  @NonNull
  public final PricesView prices;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final Button returnCtaButton;

  @NonNull
  public final Button trackingButton;

  @NonNull
  public final FragmentSellerShipmentManagementFullBinding.DetailsSection loading;

  @NonNull
  public final ErrorView errorView;

  private FragmentBuyerRecapBinding(@NonNull LinearLayout rootView, @NonNull View[] views,
      @NonNull FragmentSellerShipmentManagementFullBinding.DetailsSection loading,
      @NonNull ErrorView errorView) {
    this.rootView = rootView;
    // Index 0 matches R.id.appBar in bind's ids array. Inserting or reordering an id there shifts
    // every later cast, which then throws ClassCastException or binds the wrong view.
    this.appBar = (Toolbar) views[0];
    this.contentGroup = (ScrollView) views[1];
    this.lblTransactionStatus = (TextView) views[2];
    this.prices = (PricesView) views[3];
    this.infoLabel = (TextView) views[4];
    this.returnCtaButton = (Button) views[5];
    this.trackingButton = (Button) views[6];
    this.loading = loading;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyerRecapBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.appBar, R.id.contentGroup, R.id.lblTransactionStatus, R.id.prices, R.id.infoLabel,
        R.id.returnCtaButton, R.id.trackingButton};
    View[] views = new View[ids.length];
    // The loop stops at the first missing id, so the message names only that one even when several
    // are absent.
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    FrameLayout loading = rootView.findViewById(R.id.loading);
    LinearLayout error = rootView.findViewById(R.id.errorView);
    // retryButton is looked up inside the error block only. A missing error block leaves retry
    // null, which folds both cases into the single check below.
    Button retry = error == null ? null : error.findViewById(R.id.retryButton);
    if (loading == null || retry == null) {
      // Unlike the per-id message above, this one does not say which of the two sections is
      // missing.
      throw new NullPointerException("Missing required section in fragment_buyer_recap");
    }
    return new FragmentBuyerRecapBinding((LinearLayout) rootView, views,
        new FragmentSellerShipmentManagementFullBinding.DetailsSection(loading), new ErrorView(error, retry));
  }

  /** The error section, with its retry button. */
  public static final class ErrorView implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button retryButton;

    ErrorView(@NonNull LinearLayout rootView, @NonNull Button retryButton) {
      this.rootView = rootView;
      this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }
}
