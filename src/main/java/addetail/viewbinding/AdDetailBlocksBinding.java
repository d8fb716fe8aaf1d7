/*
 * Inflates a layout rooted in a FrameLayout without attaching it anywhere, and binds the toolbar,
 * a divider and a BlocksLayout found beneath it. Unlike the bindings that take a parent, this one
 * hands the caller a detached root, which must be added to a hierarchy through getRoot. The root
 * is exposed three ways, through getRoot, getRootLayout and the container field, and all three
 * refer to the same object.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.ActionsToolbar;
import it.subito.addetail.impl.ui.BlocksLayout;

//CHECKSTYLE.OFF: .*
public final class AdDetailBlocksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionsToolbar toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final BlocksLayout blocksLayout;

  @NonNull
  public final FrameLayout container;

  private AdDetailBlocksBinding(@NonNull FrameLayout rootView, @NonNull ActionsToolbar toolbar,
      @NonNull View toolbarDivider, @NonNull BlocksLayout blocksLayout,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.blocksLayout = blocksLayout;
    this.container = container;
  }

  /**
   * Same object as getRoot, typed as FrameLayout so callers need no cast.
   */
  @NonNull
  public final FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDetailBlocksBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root with attachToRoot false returns the layout's own top view. That view is later
    // cast to FrameLayout, so a layout with another root type fails with a ClassCastException.
    View rootView = inflater.inflate(2131558431, null, false);
    int id;
    missingId: {
      // A failed lookup breaks out with id still naming that view.
      id = 2131361924;
      ActionsToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131361925;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = 2131361926;
      BlocksLayout blocksLayout = ViewBindings.findChildViewById(rootView, id);
      if (blocksLayout == null) {
        break missingId;
      }

      // The root layout is exposed a second time as the container field.
      FrameLayout container = (FrameLayout) rootView;
      // The single inflated view is passed twice, as rootView and as container.
      return new AdDetailBlocksBinding((FrameLayout) rootView, toolbar, toolbarDivider,
          blocksLayout, container);
    }
    // Resolved through the inflated root's resources, since no parent exists here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//CHECKSTYLE.ON: .*
