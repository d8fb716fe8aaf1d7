/*
 * Binds an already inflated recap view. bind casts the root to LinearLayout, and the constructor
 * resolves every field through need, which throws a NullPointerException with the resource name of
 * the first id not found. The loading block gets its own LoadingLayout, with its action button
 * searched inside that block. The error block is exposed as a lambda-backed ViewBinding that only
 * returns its view. There is no inflate, so the caller supplies an inflated root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import it.subito.transactions.impl.R;
import it.subito.transactions.impl.common.ui.pricesview.PricesView;

/** View binding for fragment_seller_purchase_recap.xml, the seller's recap of a purchase request. */
public final class FragmentSellerPurchaseRecapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View bodyContent;

  @NonNull
  public final PricesView transactionSummary;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView tos;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button refuseButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final LoadingLayout loadingLayout;

  /**
   * Typed only as ViewBinding, so getRoot is the only thing callers can reach on it.
   */
  @NonNull
  public final ViewBinding errorLayout;

  /**
   * Lookups run in declaration order, so with several ids absent the exception names the earliest
   * one, toolbar before bodyContent and so on. Each assignment's target type drives need's generic
   * cast.
   */
  private FragmentSellerPurchaseRecapBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = need(rootView, R.id.toolbar);
    bodyContent = need(rootView, R.id.bodyContent);
    transactionSummary = need(rootView, R.id.transactionSummary);
    title = need(rootView, R.id.title);
    body = need(rootView, R.id.body);
    tos = need(rootView, R.id.tos);
    acceptButton = need(rootView, R.id.acceptButton);
    refuseButton = need(rootView, R.id.refuseButton);
    confirmButton = need(rootView, R.id.confirmButton);
    divider0 = need(rootView, R.id.divider0);
    divider1 = need(rootView, R.id.divider1);
    View loading = need(rootView, R.id.loadingLayout);
    // actionButton is searched under the loading view only, so an actionButton elsewhere on the
    // screen is not picked up.
    loadingLayout = new LoadingLayout(loading, need(loading, R.id.actionButton));
    View error = need(rootView, R.id.errorLayout);
    // The lambda captures the error view found above, so getRoot on errorLayout returns that same
    // view on every call.
    errorLayout = () -> error;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellerPurchaseRecapBinding bind(@NonNull View rootView) {
    return new FragmentSellerPurchaseRecapBinding((LinearLayout) rootView);
  }

  /**
   * View.findViewById checks parent itself as well as its descendants, unlike
   * ViewBindings.findChildViewById used elsewhere in the document. T is inferred from the caller,
   * so a wrong view type surfaces as ClassCastException at the assignment.
   */
  private static <T extends View> T need(View parent, int id) {
    T view = parent.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
    }
    return view;
  }

  /** The loading block: its progress and the action button that loads the recap again. */
  public static final class LoadingLayout implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button actionButton;

    LoadingLayout(@NonNull View rootView, @NonNull Button actionButton) {
      this.rootView = rootView;
      this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
