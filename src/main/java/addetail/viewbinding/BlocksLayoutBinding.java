/*
 * Attaches one layout's children to a BlocksLayout and resolves three required children: a
 * LinearLayout, a ScrollView and a Space. Only the LinearLayout and the Space become fields; the
 * ScrollView must exist but cannot be reached through the binding. The first missing view makes
 * inflate throw a NullPointerException with its resource name, and getRoot returns the
 * BlocksLayout.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.BlocksLayout;

//CHECKSTYLE.OFF: .*
public final class BlocksLayoutBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final LinearLayout blocksContainer;

  @NonNull
  public final Space spacer;

  private BlocksLayoutBinding(@NonNull ViewGroup rootView,
      @NonNull LinearLayout blocksContainer, @NonNull Space spacer) {
    this.rootView = rootView;
    this.blocksContainer = blocksContainer;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocksLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull BlocksLayout parent) {
    // Adds the children under parent and ignores the returned view.
    inflater.inflate(2131558533, parent);
    int id;
    missingId: {
      // Assigned first, so a failing lookup leaves its own id for the error message.
      id = 2131362139;
      LinearLayout blocksContainer = ViewBindings.findChildViewById(parent, id);
      if (blocksContainer == null) {
        break missingId;
      }

      // Required by the layout but not exposed as a field.
      id = 2131362140;
      ScrollView scroll = ViewBindings.findChildViewById(parent, id);
      if (scroll == null) {
        break missingId;
      }

      id = 2131363664;
      Space spacer = ViewBindings.findChildViewById(parent, id);
      if (spacer == null) {
        break missingId;
      }

      // Both stored views were found, and the unstored ScrollView was confirmed present.
      return new BlocksLayoutBinding(parent, blocksContainer, spacer);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//CHECKSTYLE.ON: .*
