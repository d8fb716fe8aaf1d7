/*
 * Attaches one layout's children to an AdvertiserProHeaderView and binds three required children:
 * a CactusBadgeTextView, an ImageView and a CactusTextView. The lookups run in a fixed order, and
 * the first one that returns null ends inflate with a NullPointerException naming that id. getRoot
 * returns the header view itself.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserProHeaderView;
import it.subito.common.ui.widget.CactusBadgeTextView;
import it.subito.common.ui.widget.CactusTextView;

//CHECKSTYLE.OFF: .*
public final class AdvertiserProHeaderBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CactusBadgeTextView extraValues;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CactusTextView name;

  private AdvertiserProHeaderBinding(@NonNull ViewGroup rootView,
      @NonNull CactusBadgeTextView extraValues, @NonNull ImageView icon,
      @NonNull CactusTextView name) {
    this.rootView = rootView;
    this.extraValues = extraValues;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertiserProHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdvertiserProHeaderView parent) {
    // The returned parent is not needed; the children are attached to it and then found beneath
    // it.
    inflater.inflate(2131558507, parent);
    int id;
    missingId: {
      // Assigning id before the lookup lets the code after the block report this view if it is
      // missing.
      id = 2131362018;
      CactusBadgeTextView extraValues = ViewBindings.findChildViewById(parent, id);
      if (extraValues == null) {
        break missingId;
      }

      id = 2131362019;
      ImageView icon = ViewBindings.findChildViewById(parent, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362020;
      CactusTextView name = ViewBindings.findChildViewById(parent, id);
      if (name == null) {
        break missingId;
      }

      // All three lookups succeeded, so every field is non-null.
      return new AdvertiserProHeaderBinding(parent, extraValues, icon, name);
    }
    // Only reached through a break from the block above.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//CHECKSTYLE.ON: .*
