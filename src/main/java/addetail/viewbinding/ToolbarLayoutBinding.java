/*
 * Inflates a standalone layout whose root is a LinearLayout, without attaching it to the given
 * parent, and exposes its Toolbar and NestedScrollView. The root is whatever the inflater returns,
 * cast to LinearLayout, and both getRoot and getLayout return it. Each required child is looked up
 * under that root, and a missing one ends inflate with a NullPointerException naming the resource.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class ToolbarLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout rather than View so that getLayout can return it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  private ToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The same object that getRoot returns, but typed as LinearLayout for callers that need that
   * API.
   */
  @NonNull
  public final LinearLayout getLayout() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so this returns the layout's own root and does not add it to parent.
    // A non-null parent only supplies layout parameters, and the caller must add the root to a
    // hierarchy itself.
    View root = inflater.inflate(2131558816, parent, false);

    Toolbar toolbar = ViewBindings.findChildViewById(root, 2131362979);
    if (toolbar == null) {
      String missingId = root.getResources().getResourceName(2131362979);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    NestedScrollView scrollView = ViewBindings.findChildViewById(root, 2131362980);
    if (scrollView == null) {
      String missingId = root.getResources().getResourceName(2131362980);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView toolbarSubtitle = ViewBindings.findChildViewById(root, 2131362981);
    if (toolbarSubtitle == null) {
      String missingId = root.getResources().getResourceName(2131362981);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView toolbarTitle = ViewBindings.findChildViewById(root, 2131362982);
    if (toolbarTitle == null) {
      String missingId = root.getResources().getResourceName(2131362982);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout's root element is not a LinearLayout. It runs after
    // the lookups above, so any absent ID checked there is reported first.
    LinearLayout layout = (LinearLayout) root;

    CactusTextView toolbarTitleSubtitle = ViewBindings.findChildViewById(root, 2131364541);
    if (toolbarTitleSubtitle == null) {
      String missingId = root.getResources().getResourceName(2131364541);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToolbarLayoutBinding(layout, toolbar, scrollView);
  }
}
