/*
 * Inflates a LinearLayout-rooted layout and binds its frame container and toolbar. inflate finds
 * the two children in order and throws, naming the first missing one, if either is absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarContainerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root belongs to no parent; the caller has to
    // add getRoot to a window or view itself.
    View rootView = inflater.inflate(2131558477, null, false);
    // Required children are resolved in order; the first missing one is reported.
    int id;
    missingId: {
      id = 2131362793;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131364536;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both children exist; the cast requires the inflated root to be a
      // LinearLayout.
      return new ToolbarContainerBinding((LinearLayout) rootView, container, toolbar);
    }
    // Runs only after a break and turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
