/*
 * Binds a ConstraintLayout-rooted screen with a content layout, an icon, a title, a nested button
 * bar, a progress bar and a RecyclerView. The static bind method looks up six child IDs in order
 * and converts the fourth into a LinearButtonBinding as soon as it is found. It then stores all
 * six results with the root, or throws a NullPointerException naming the first ID that returned no
 * view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

import ui.binding3.LinearButtonBinding;

public final class RecyclerProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CactusTextView titleText;

  /**
   * Holds the LinearButtonBinding imported from the ui.binding3 package, built from the view found
   * under this ID rather than holding the view itself.
   */
  @NonNull
  public final LinearButtonBinding toolbar2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView iconImage,
      @NonNull CactusTextView titleText, @NonNull LinearButtonBinding toolbar2,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.toolbar2 = toolbar2;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerProgressBinding bind(@NonNull View rootView) {
    // Assigned only before a break, so the throw after the block always reports the earliest
    // failed lookup.
    int id;
    // Leaving this block by break skips the constructor call and reaches the throw; a successful
    // pass returns from inside the block.
    missingId: {
      // The generic lookup casts to its declared type, so a view of another class under an ID
      // throws ClassCastException instead of the missing-view exception.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131362687);
      if (contentLayout == null) {
        id = 2131362687;
        break missingId;
      }

      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, 2131362688);
      if (iconImage == null) {
        id = 2131362688;
        break missingId;
      }

      CactusTextView titleText = ViewBindings.findChildViewById(rootView, 2131362689);
      if (titleText == null) {
        id = 2131362689;
        break missingId;
      }

      View toolbar2 = ViewBindings.findChildViewById(rootView, 2131362690);
      if (toolbar2 == null) {
        id = 2131362690;
        break missingId;
      }
      // Runs as soon as its view is found, before the progress bar and RecyclerView lookups, so it
      // has already executed if either of those later fails.
      LinearButtonBinding binding4 = LinearButtonBinding.bind(toolbar2);

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131363112);
      if (progressBar == null) {
        id = 2131363112;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131364561);
      if (recyclerView == null) {
        id = 2131364561;
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root of another type throws
      // ClassCastException here.
      return new RecyclerProgressBinding((ConstraintLayout) rootView, contentLayout, iconImage,
          titleText, binding4, progressBar, recyclerView);
    }
    // Looks up the resource name only on the failure path and embeds it in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
