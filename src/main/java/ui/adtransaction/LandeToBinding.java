/*
 * Inflates the transaction-info layout directly into the given LandeToViewImpl and binds its
 * single ComposeView. Because the layout is attached to parent, parent itself serves as the
 * binding root rather than a separately inflated view.
 */
package ui.adtransaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetailtransactioninfo.impl.LandeToViewImpl;

public final class LandeToBinding implements ViewBinding {
  @NonNull
  private final ViewGroup root;

  @NonNull
  public final ComposeView composeView;

  private LandeToBinding(@NonNull ViewGroup root, @NonNull ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LandeToBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull LandeToViewImpl parent) {
    // With a non-null root, the two-argument inflate attaches the layout to parent, so the lookup
    // below searches parent's new children.
    inflater.inflate(R.layout.ad_transaction_info_view, parent);
    ComposeView composeView = ViewBindings.findChildViewById(parent, R.id.compose_view);
    if (composeView == null) {
      // Fails with the full resource name of the missing id rather than returning a binding with a
      // null view.
      String missingId = parent.getResources().getResourceName(R.id.compose_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LandeToBinding(parent, composeView);
  }
}
