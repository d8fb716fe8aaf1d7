/*
 * Inflates the search header layout without a parent and binds a container, a text view and a
 * toolbar on a LinearLayout root. The three children are looked up in that order and all are
 * stored as fields. The first one missing ends inflation with a NullPointerException carrying its
 * resource name.
 */
package shops.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class SearchHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CactusTextView text;

  @NonNull
  public final Toolbar toolbar;

  private SearchHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull CactusTextView text, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.search_header, null, false);
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found; with
    // container present but text absent, the message names text.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(root, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.text;
      CactusTextView text = ViewBindings.findChildViewById(root, R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself is cast unchecked to LinearLayout; container is a separate child view, not
      // the root.
      return new SearchHeaderBinding((LinearLayout) root, container, text, toolbar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
