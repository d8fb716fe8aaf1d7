/*
 * Inflates a price-summary ConstraintLayout and binds seven text rows: discount, fee, note,
 * shipping, subtotal, tax and total. The layout is sized against an optional ItemsPricesView
 * parent but not attached to it. Lookups run in a fixed order, and the first missing id aborts
 * with a NullPointerException naming it. Both root accessors return the same layout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.transactions.impl.common.ui.pricesview.components.ItemsPricesView;

public final class ItemsPricesViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusTextView discount;

  @NonNull
  public final CactusTextView fee;

  @NonNull
  public final CactusTextView note;

  @NonNull
  public final CactusTextView shipping;

  @NonNull
  public final CactusTextView subtotal;

  @NonNull
  public final CactusTextView tax;

  @NonNull
  public final CactusTextView total;

  /**
   * Every row is a CactusTextView, so only the parameter order decides which view lands in which
   * field; it matches the call at the end of inflate.
   */
  private ItemsPricesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusTextView discount, @NonNull CactusTextView fee, @NonNull CactusTextView note,
      @NonNull CactusTextView shipping, @NonNull CactusTextView subtotal,
      @NonNull CactusTextView tax, @NonNull CactusTextView total) {
    this.rootView = rootView;
    this.discount = discount;
    this.fee = fee;
    this.note = note;
    this.shipping = shipping;
    this.subtotal = subtotal;
    this.tax = tax;
    this.total = total;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemsPricesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ItemsPricesView parent) {
    // attachToRoot is false, so parent, which may be null, only supplies layout params, and the
    // root stays detached until the caller adds it.
    View rootView = inflater.inflate(2131559190, parent, false);
    // id holds the view being looked up, for the error message.
    int id;
    missingId: {
      id = 2131362049;
      CactusTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      // The ids for discount and fee differ by one, as do those for note and shipping; a lookup
      // block copied without updating its id would bind the neighbouring view without any error,
      // since all of them are CactusTextView.
      id = 2131362050;
      CactusTextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = 2131362348;
      CactusTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = 2131362349;
      CactusTextView shipping = ViewBindings.findChildViewById(rootView, id);
      if (shipping == null) {
        break missingId;
      }

      id = 2131363039;
      CactusTextView subtotal = ViewBindings.findChildViewById(rootView, id);
      if (subtotal == null) {
        break missingId;
      }

      id = 2131363858;
      CactusTextView tax = ViewBindings.findChildViewById(rootView, id);
      if (tax == null) {
        break missingId;
      }

      id = 2131364266;
      CactusTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemsPricesViewBinding((ConstraintLayout) rootView, discount, fee, note, shipping,
          subtotal, tax, total);
    }
    // If tax is the missing view, id is 2131363858 and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
