/*
 * Inflates the shop footer layout unattached and wraps its LinearLayout root. The section button
 * and section text must both be present, yet the binding stores only the root, so callers find
 * those children themselves. The root cast runs only after both checks succeed.
 */
package shops.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.shops.impl.R;

public final class ShopFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShopFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller must add getRoot() to a parent itself.
    View rootView = inflater.inflate(R.layout.shop_footer, parent, false);
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.button_section;
      CactusButton buttonSection = ViewBindings.findChildViewById(rootView, id);
      if (buttonSection == null) {
        break missingId;
      }

      id = R.id.text_section;
      CactusTextView textSection = ViewBindings.findChildViewById(rootView, id);
      if (textSection == null) {
        break missingId;
      }

      return new ShopFooterBinding((LinearLayout) rootView);
    }
    // If button_section is missing, text_section is never looked up and only button_section is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
