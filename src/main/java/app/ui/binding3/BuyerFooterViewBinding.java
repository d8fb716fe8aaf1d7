/*
 * Inflates a footer layout directly into an existing BuyerFooterView and binds its amount,
 * subtitle, divider, title and total views. The layout's children are added to parent rather than
 * to a new root, so every lookup searches parent and getRoot returns parent itself. inflate checks
 * six ids in order and throws with the name of the first one missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.transactions.impl.common.ui.pricesview.components.BuyerFooterView;

public final class BuyerFooterViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusTextView amount;

  @NonNull
  public final View divider;

  @NonNull
  public final CactusTextView subtitle;

  @NonNull
  public final CactusTextView title;

  @NonNull
  public final CactusTextView total;

  private BuyerFooterViewBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView amount,
      @NonNull CactusTextView subtitle, @NonNull View divider, @NonNull CactusTextView title,
      @NonNull CactusTextView total) {
    this.rootView = rootView;
    this.amount = amount;
    this.divider = divider;
    this.subtitle = subtitle;
    this.title = title;
    this.total = total;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull BuyerFooterView parent) {
    // The two-argument inflate attaches the layout's children to parent at once; calling this
    // twice on one parent adds a second set of children.
    inflater.inflate(2131559186, parent);
    // id holds the view being looked up, for the error message.
    int id;
    missingId: {
      id = 2131361975;
      // The lookup goes through parent because there is no separate root view; findChildViewById
      // returns null when no child matches, which sends control to the error path.
      CactusTextView amount = ViewBindings.findChildViewById(parent, id);
      if (amount == null) {
        break missingId;
      }

      id = 2131363582;
      CactusTextView subtitle = ViewBindings.findChildViewById(parent, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131364109;
      View divider = ViewBindings.findChildViewById(parent, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131364140;
      CactusTextView title = ViewBindings.findChildViewById(parent, id);
      if (title == null) {
        break missingId;
      }

      id = 2131364291;
      CactusTextView total = ViewBindings.findChildViewById(parent, id);
      if (total == null) {
        break missingId;
      }

      // The wallet view must exist for binding to succeed, but it is not passed on or stored.
      id = 2131364492;
      CactusTextView wallet = ViewBindings.findChildViewById(parent, id);
      if (wallet == null) {
        break missingId;
      }

      return new BuyerFooterViewBinding(parent, amount, subtitle, divider, title, total);
    }
    // id still holds the value set just before the failing check, so the message names that view's
    // resource.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
