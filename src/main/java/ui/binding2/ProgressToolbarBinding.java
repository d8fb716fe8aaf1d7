/*
 * Inflates a layout with a LinearLayout root and binds two FrameLayouts, a ProgressBar and a
 * Toolbar from it. inflate creates the tree with no parent, checks four ids in order, and throws
 * naming the first one that is absent. getRootLayout gives the same root typed as LinearLayout.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topFrame;

  private ProgressToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomFrame, @NonNull FrameLayout topFrame,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.topFrame = topFrame;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is not attached and layout params declared on the XML root are
    // not applied; the caller must add getRoot() to a container.
    View rootView = inflater.inflate(2131558443, null, false);
    int id;
    missingId: {
      id = 2131362574;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = 2131362575;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = 2131362576;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362577;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup succeeds, so a missing child is reported
      // before a wrong root type.
      return new ProgressToolbarBinding((LinearLayout) rootView, bottomFrame, topFrame,
          progressBar, toolbar);
    }
    // id holds the last value assigned before the break, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same object as getRoot(), returned without the need for a cast.
   */
  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }
}
