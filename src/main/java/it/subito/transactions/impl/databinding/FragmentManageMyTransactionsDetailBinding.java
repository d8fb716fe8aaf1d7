/*
 * Holds typed references to all twenty-five children of the transactions detail layout, whose root
 * is a LinearLayout. inflate creates the tree, optionally attaches it to a parent, and passes it
 * to bind. bind looks up each id from the root in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Only when every lookup succeeds does bind cast the root and
 * call the private constructor, which stores the views positionally in matching fields.
 */
package it.subito.transactions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import it.subito.common.ui.widget.CactusBadgeTextView;
import it.subito.transactions.impl.common.ui.pricesview.PricesView;

/** View binding for fragment_manage_my_transactions_detail.xml. */
public final class FragmentManageMyTransactionsDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshLayout;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final CactusBadgeTextView statusTag;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView soldPurchasedBy;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ComposeView transactionTimeLine;

  @NonNull
  public final FrameLayout paymentCard;

  @NonNull
  public final PricesView priceView;

  @NonNull
  public final LinearLayout shipmentInfoCard;

  @NonNull
  public final TextView shipmentManaged;

  /**
   * A Space draws nothing, yet it is required like any other child. Removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space shipmentSpacing;

  @NonNull
  public final View shipmentDivider;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView addressField;

  @NonNull
  public final TextView shipmentPoint;

  @NonNull
  public final Space digitalAssistantSpace;

  @NonNull
  public final ComposeView digitalAssistant;

  @NonNull
  public final ComposeView retryContent;

  @NonNull
  public final ComposeView dynamicCtaTransaction;

  /**
   * All twenty-six arguments are positional, and many share a type, such as the TextView and
   * ComposeView ones. Swapping two of them still compiles but binds each field to the other's
   * view. The constructor does no checking, since bind has already rejected every null.
   */
  private FragmentManageMyTransactionsDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout swipeToRefreshLayout, @NonNull NestedScrollView scrollContent, @NonNull CactusBadgeTextView statusTag, @NonNull ImageView image, @NonNull TextView adTitle, @NonNull TextView statusText, @NonNull TextView originalPrice, @NonNull TextView date, @NonNull TextView soldPurchasedBy, @NonNull Button actionButton, @NonNull ComposeView transactionTimeLine, @NonNull FrameLayout paymentCard, @NonNull PricesView priceView, @NonNull LinearLayout shipmentInfoCard, @NonNull TextView shipmentManaged, @NonNull Space shipmentSpacing, @NonNull View shipmentDivider, @NonNull TextView addressTitle, @NonNull TextView addressField, @NonNull TextView shipmentPoint, @NonNull Space digitalAssistantSpace, @NonNull ComposeView digitalAssistant, @NonNull ComposeView retryContent, @NonNull ComposeView dynamicCtaTransaction) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.scrollContent = scrollContent;
    this.statusTag = statusTag;
    this.image = image;
    this.adTitle = adTitle;
    this.statusText = statusText;
    this.originalPrice = originalPrice;
    this.date = date;
    this.soldPurchasedBy = soldPurchasedBy;
    this.actionButton = actionButton;
    this.transactionTimeLine = transactionTimeLine;
    this.paymentCard = paymentCard;
    this.priceView = priceView;
    this.shipmentInfoCard = shipmentInfoCard;
    this.shipmentManaged = shipmentManaged;
    this.shipmentSpacing = shipmentSpacing;
    this.shipmentDivider = shipmentDivider;
    this.addressTitle = addressTitle;
    this.addressField = addressField;
    this.shipmentPoint = shipmentPoint;
    this.digitalAssistantSpace = digitalAssistantSpace;
    this.digitalAssistant = digitalAssistant;
    this.retryContent = retryContent;
    this.dynamicCtaTransaction = dynamicCtaTransaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageMyTransactionsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageMyTransactionsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can generate layout params of
    // the parent's type without adding the view yet.
    View root = inflater.inflate(it.subito.transactions.impl.R.layout.fragment_manage_my_transactions_detail, parent, false);
    // Attaching is done here instead. A true flag with a null parent ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown while
    // the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentManageMyTransactionsDetailBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its whole subtree depth-first, so these ids may be nested
    // at any level. If an id occurs twice, the first view the search meets is the one bound.
    Toolbar toolbar = rootView.findViewById(it.subito.transactions.impl.R.id.toolbar);
    if (toolbar == null) {
      // getResourceName turns the int id into its full name, of the form package:id/toolbar, so
      // the message says which view the layout lacks. Each later check follows the same pattern
      // for its own id.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.toolbar));
    }
    // The generic findViewById takes its type from this local. A view of another class under the
    // id throws ClassCastException here, before the null check runs.
    SwipeRefreshLayout swipeToRefreshLayout = rootView.findViewById(it.subito.transactions.impl.R.id.swipeToRefreshLayout);
    if (swipeToRefreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.swipeToRefreshLayout));
    }
    NestedScrollView scrollContent = rootView.findViewById(it.subito.transactions.impl.R.id.scrollContent);
    if (scrollContent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.scrollContent));
    }
    // statusTag must be a CactusBadgeTextView or a subclass of it. A plain TextView under this id
    // fails the implicit cast rather than the null check.
    CactusBadgeTextView statusTag = rootView.findViewById(it.subito.transactions.impl.R.id.statusTag);
    if (statusTag == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.statusTag));
    }
    // ImageView is the platform widget, so any ImageView subclass under this id is accepted as
    // well.
    ImageView image = rootView.findViewById(it.subito.transactions.impl.R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.image));
    }
    TextView adTitle = rootView.findViewById(it.subito.transactions.impl.R.id.adTitle);
    if (adTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.adTitle));
    }
    TextView statusText = rootView.findViewById(it.subito.transactions.impl.R.id.statusText);
    if (statusText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.statusText));
    }
    TextView originalPrice = rootView.findViewById(it.subito.transactions.impl.R.id.originalPrice);
    if (originalPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.originalPrice));
    }
    // If both toolbar and date are missing, the message names toolbar, since its check comes
    // first. Fixing one missing id can reveal the next.
    TextView date = rootView.findViewById(it.subito.transactions.impl.R.id.date);
    if (date == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.date));
    }
    TextView soldPurchasedBy = rootView.findViewById(it.subito.transactions.impl.R.id.soldPurchasedBy);
    if (soldPurchasedBy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.soldPurchasedBy));
    }
    Button actionButton = rootView.findViewById(it.subito.transactions.impl.R.id.actionButton);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.actionButton));
    }
    // ComposeView children are only located here; nothing in this binding sets their content.
    ComposeView transactionTimeLine = rootView.findViewById(it.subito.transactions.impl.R.id.transactionTimeLine);
    if (transactionTimeLine == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.transactionTimeLine));
    }
    FrameLayout paymentCard = rootView.findViewById(it.subito.transactions.impl.R.id.paymentCard);
    if (paymentCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.paymentCard));
    }
    // priceView has to be a PricesView from the transactions common UI package; a view of another
    // class fails the assignment.
    PricesView priceView = rootView.findViewById(it.subito.transactions.impl.R.id.priceView);
    if (priceView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.priceView));
    }
    // shipmentInfoCard must be a LinearLayout. The views looked up after it are still searched
    // from the root, not from inside this card, so they need not be its children.
    LinearLayout shipmentInfoCard = rootView.findViewById(it.subito.transactions.impl.R.id.shipmentInfoCard);
    if (shipmentInfoCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.shipmentInfoCard));
    }
    TextView shipmentManaged = rootView.findViewById(it.subito.transactions.impl.R.id.shipmentManaged);
    if (shipmentManaged == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.shipmentManaged));
    }
    Space shipmentSpacing = rootView.findViewById(it.subito.transactions.impl.R.id.shipmentSpacing);
    if (shipmentSpacing == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.shipmentSpacing));
    }
    // Declared as View, so this is the one child lookup here that cannot fail on type, only on
    // absence.
    View shipmentDivider = rootView.findViewById(it.subito.transactions.impl.R.id.shipmentDivider);
    if (shipmentDivider == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.shipmentDivider));
    }
    TextView addressTitle = rootView.findViewById(it.subito.transactions.impl.R.id.addressTitle);
    if (addressTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.addressTitle));
    }
    // addressTitle and addressField are both TextViews, so only their ids keep them apart. Their
    // place in the constructor call must follow the field order.
    TextView addressField = rootView.findViewById(it.subito.transactions.impl.R.id.addressField);
    if (addressField == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.addressField));
    }
    TextView shipmentPoint = rootView.findViewById(it.subito.transactions.impl.R.id.shipmentPoint);
    if (shipmentPoint == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.shipmentPoint));
    }
    Space digitalAssistantSpace = rootView.findViewById(it.subito.transactions.impl.R.id.digitalAssistantSpace);
    if (digitalAssistantSpace == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.digitalAssistantSpace));
    }
    ComposeView digitalAssistant = rootView.findViewById(it.subito.transactions.impl.R.id.digitalAssistant);
    if (digitalAssistant == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.digitalAssistant));
    }
    // findViewById also finds views whose visibility is GONE, so a hidden retryContent still
    // satisfies this check.
    ComposeView retryContent = rootView.findViewById(it.subito.transactions.impl.R.id.retryContent);
    if (retryContent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.retryContent));
    }
    ComposeView dynamicCtaTransaction = rootView.findViewById(it.subito.transactions.impl.R.id.dynamicCtaTransaction);
    if (dynamicCtaTransaction == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.dynamicCtaTransaction));
    }
    // The root is cast only now, after all twenty-five lookups have succeeded. A root that is not
    // a LinearLayout throws ClassCastException at this point.
    return new FragmentManageMyTransactionsDetailBinding((LinearLayout) rootView, toolbar, swipeToRefreshLayout, scrollContent, statusTag, image, adTitle, statusText, originalPrice, date, soldPurchasedBy, actionButton, transactionTimeLine, paymentCard, priceView, shipmentInfoCard, shipmentManaged, shipmentSpacing, shipmentDivider, addressTitle, addressField, shipmentPoint, digitalAssistantSpace, digitalAssistant, retryContent, dynamicCtaTransaction);
  }
}
