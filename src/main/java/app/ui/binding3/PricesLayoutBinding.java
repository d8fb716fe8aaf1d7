/*
 * Binds a prices layout rooted in a ConstraintLayout, exposing the action button, a divider, a
 * footer, a ComposeView, a placeholder, the PricesView and a span text view. bind checks fourteen
 * children, including four guidelines, two spacers and a scroll view that must exist but are not
 * kept. It builds the binding from the root it cast partway through the lookups, and getRoot and
 * getRootLayout both return that root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusSpanTextView;
import it.subito.transactions.impl.common.ui.pricesview.PricesView;

public final class PricesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CactusButton actionButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View footerView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final PricesView pricesView;

  @NonNull
  public final CactusSpanTextView spanTextView;

  /**
   * Arguments are positional, and dividerView, footerView and placeholderView are all plain View.
   * Swapping any of them in the call from bind would compile without complaint.
   */
  private PricesLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CactusButton actionButton, @NonNull View dividerView, @NonNull View footerView,
      @NonNull ComposeView composeView, @NonNull View placeholderView,
      @NonNull PricesView pricesView, @NonNull CactusSpanTextView spanTextView) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.dividerView = dividerView;
    this.footerView = footerView;
    this.composeView = composeView;
    this.placeholderView = placeholderView;
    this.pricesView = pricesView;
    this.spanTextView = spanTextView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PricesLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root is cast after only two lookups. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here, before the remaining children are checked and before any
      // missing-ID error for them could be raised.
      ConstraintLayout pricesLayout = (ConstraintLayout) rootView;

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.pricesView;
      PricesView pricesView = ViewBindings.findChildViewById(rootView, id);
      if (pricesView == null) {
        break missingId;
      }

      // The action button field is filled from proceedButton, and spanTextView below is filled
      // from textView. Field names and IDs differ, so search by ID when editing the layout.
      id = R.id.proceedButton;
      CactusButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // pricesScroll and the two spacers are only checked for presence and then dropped.
      id = R.id.pricesScroll;
      ScrollView pricesScroll = ViewBindings.findChildViewById(rootView, id);
      if (pricesScroll == null) {
        break missingId;
      }

      id = R.id.endSpacer;
      Space endSpacer = ViewBindings.findChildViewById(rootView, id);
      if (endSpacer == null) {
        break missingId;
      }

      id = R.id.startSpacer;
      Space startSpacer = ViewBindings.findChildViewById(rootView, id);
      if (startSpacer == null) {
        break missingId;
      }

      id = R.id.textView;
      CactusSpanTextView spanTextView = ViewBindings.findChildViewById(rootView, id);
      if (spanTextView == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // Passes the pricesLayout cast earlier rather than casting rootView a second time.
      return new PricesLayoutBinding(pricesLayout, actionButton, dividerView,
          footerView, composeView, placeholderView, pricesView, spanTextView);
    }
    // placeholderView is checked last, so if it is the only missing view every other lookup passes
    // and the message names placeholderView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
