/*
 * Inflates a header layout into an existing SellerHeaderView and checks that it contains a wallet
 * text view, binding only the parent as root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.transactions.impl.common.ui.pricesview.components.SellerHeaderView;

public final class SellerHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  /**
   * wallet is accepted but not stored, so the binding exposes no field for it.
   */
  private SellerHeaderViewBinding(@NonNull ViewGroup rootView,
      @NonNull CactusTextView wallet) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull SellerHeaderView parent) {
    // The children are attached to parent, so parent is both where the lookup searches and the
    // returned root.
    inflater.inflate(2131559188, parent);
    // With a single required view no labeled block is needed, and a missing view throws straight
    // away.
    int id = 2131363039;
    CactusTextView wallet = ViewBindings.findChildViewById(parent, id);
    if (wallet == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }

    return new SellerHeaderViewBinding(parent, wallet);
  }
}
