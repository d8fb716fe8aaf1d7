/*
 * Inflates a header layout into an existing BuyerHeaderView and keeps only its title view, while
 * requiring two other children, header and wallet, to be present. The parent is both the inflation
 * target and the returned root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.transactions.impl.common.ui.pricesview.components.BuyerHeaderView;

public final class BuyerHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusTextView title;

  /**
   * Only title is stored; the other two required views are checked in inflate and then dropped.
   */
  private BuyerHeaderViewBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyerHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull BuyerHeaderView parent) {
    // The children are attached to parent right away, so parent is where all three lookups search.
    inflater.inflate(2131559187, parent);
    // id holds the view being looked up, for the error message.
    int id;
    missingId: {
      id = 2131362345;
      CactusTextView header = ViewBindings.findChildViewById(parent, id);
      if (header == null) {
        break missingId;
      }

      id = 2131364291;
      CactusTextView title = ViewBindings.findChildViewById(parent, id);
      if (title == null) {
        break missingId;
      }

      id = 2131364492;
      CactusTextView wallet = ViewBindings.findChildViewById(parent, id);
      if (wallet == null) {
        break missingId;
      }

      return new BuyerHeaderViewBinding(parent, title);
    }
    // Reports whichever of the three checks failed first; for example, a missing title leaves id
    // at 2131364291.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
