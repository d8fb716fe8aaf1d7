/*
 * Inflates a layout with no parent and binds its pager, label and toolbar. Because no parent is
 * given, the root's layout parameters from the layout are not applied until the caller adds the
 * root to a container. The three ids are checked in a fixed order. The first missing view breaks
 * out of the block and the method throws a NullPointerException naming that id's resource, so a
 * returned binding always holds all three views.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.RoundedLabelView;
import it.subito.common.ui.widget.SafeViewPager;

public final class PagerToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SafeViewPager pager;

  @NonNull
  public final RoundedLabelView label;

  @NonNull
  public final Toolbar toolbar;

  private PagerToolbarBinding(@NonNull FrameLayout rootView, @NonNull SafeViewPager pager,
      @NonNull RoundedLabelView label, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.label = label;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PagerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with attachToRoot false means the caller decides where, and with what
    // parameters, the root is added.
    View root = inflater.inflate(2131558446, null, false);
    int id;
    // Leaving this block means the view with the current id was not found.
    missingId: {
      id = 2131362802;
      SafeViewPager pager = ViewBindings.findChildViewById(root, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131363670;
      RoundedLabelView label = ViewBindings.findChildViewById(root, id);
      if (label == null) {
        break missingId;
      }

      id = 2131364536;
      Toolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, and the layout's root must be a FrameLayout for
      // the cast to hold.
      return new PagerToolbarBinding((FrameLayout) root, pager, label, toolbar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
