/*
 * Turns an inflated purchase-request layout, whose root is a LinearLayout, into typed final
 * references so callers never search the tree again. bind only casts the root, and the constructor
 * resolves each id through need in field order. The first missing id stops construction with a
 * NullPointerException. The description block is kept as a root-only binding, while the price
 * block gets a PriceSection that also resolves its reset text.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import it.subito.transactions.impl.R;
import it.subito.transactions.impl.common.ui.pricesview.PricesView;

/** View binding for fragment_buyer_purchase_request.xml, the buyer's purchase request. */
public final class FragmentBuyerPurchaseRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View bodyContent;

  @NonNull
  public final PricesView pricesView;

  @NonNull
  public final View voucherNotice;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ViewBinding descriptionSection;

  @NonNull
  public final PriceSection priceSection;

  /**
   * Private, so every instance comes from bind. Because need takes its type from the field, a view
   * of the wrong class under an id throws ClassCastException at that assignment.
   */
  private FragmentBuyerPurchaseRequestBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = need(rootView, R.id.toolbar);
    bodyContent = need(rootView, R.id.bodyContent);
    pricesView = need(rootView, R.id.pricesView);
    voucherNotice = need(rootView, R.id.voucherNotice);
    actionButton = need(rootView, R.id.actionButton);
    backButton = need(rootView, R.id.backButton);
    cancelButton = need(rootView, R.id.cancelButton);
    View description = need(rootView, R.id.descriptionSection);
    // ViewBinding declares only getRoot, so a lambda returning the captured view is enough for a
    // section with no children of its own.
    descriptionSection = () -> description;
    View price = need(rootView, R.id.priceSection);
    // resetText is searched under the price block only, so a resetText elsewhere in the layout
    // does not satisfy it.
    priceSection = new PriceSection(price, need(price, R.id.resetText));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyerPurchaseRequestBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before any child is looked
    // up.
    return new FragmentBuyerPurchaseRequestBinding((LinearLayout) rootView);
  }

  /** The view of the id under the parent; the price offer's binding looks its views up the same way. */
  static <T extends View> T need(View parent, int id) {
    T view = parent.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
    }
    return view;
  }

  /** The prices' error block and the text that loads them again. */
  public static final class PriceSection implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView resetText;

    PriceSection(@NonNull View rootView, @NonNull TextView resetText) {
      this.rootView = rootView;
      this.resetText = resetText;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
