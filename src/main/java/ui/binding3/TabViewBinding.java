/*
 * Inflates a tab's icon and label into a CactusTabView and binds both. The inflated views are
 * added to the tab view itself, which then serves as the binding's root. The icon is checked first
 * and the label second. The first one missing raises a NullPointerException naming its ID.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTabView;
import it.subito.common.ui.widget.CactusTextView;

public final class TabViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CactusTextView label;

  private TabViewBinding(@NonNull ViewGroup rootView, @NonNull ImageView icon,
      @NonNull CactusTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull CactusTabView parent) {
    // A non-null parent means attachToRoot is true. The return value would just be parent, so it
    // is discarded.
    inflater.inflate(2131558564, parent);

    // A missing required child ends the block and its ID is reported below.
    int id;
    missingId: {
      id = 2131364319;
      ImageView icon = ViewBindings.findChildViewById(parent, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364322;
      CactusTextView label = ViewBindings.findChildViewById(parent, id);
      if (label == null) {
        break missingId;
      }

      // parent is passed as the root, so getRoot returns the CactusTabView.
      return new TabViewBinding(parent, icon, label);
    }
    // Names the missing child, using parent's Resources to look up its name.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
