/*
 * Binds a ConstraintLayout-rooted list screen: a RecyclerView with a nested header binding and a
 * nested footer binding, plus a title, an icon and retry and cancel buttons. The static bind
 * method looks up seven child IDs in order and wraps the header and footer views in
 * SingleButtonBinding and ProgressBinding as soon as each is found. It then returns an instance
 * holding all seven results with the root, or throws for the first absent ID.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores the result of SingleButtonBinding.bind applied to the view found under the header ID,
   * not the raw header view.
   */
  @NonNull
  public final SingleButtonBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the result of ProgressBinding.bind applied to the footer view; it is created before the
   * title, icon and button lookups run.
   */
  @NonNull
  public final ProgressBinding footerBinding;

  @NonNull
  public final CactusTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CactusButton retryButton;

  @NonNull
  public final CactusButton cancelButton;

  private RecyclerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleButtonBinding headerBinding, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBinding footerBinding, @NonNull CactusTextView titleText,
      @NonNull AppCompatImageView iconImage, @NonNull CactusButton retryButton,
      @NonNull CactusButton cancelButton) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.footerBinding = footerBinding;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.retryButton = retryButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Assigned only right before a break, so the throw after the block always knows which lookup
    // failed first.
    int id;
    // Breaking out of this block skips the return and falls to the throw; with header and retry
    // button both missing, the header's ID is reported because it is checked first.
    missingId: {
      View header = ViewBindings.findChildViewById(rootView, 2131362684);
      if (header == null) {
        id = 2131362684;
        break missingId;
      }
      // Runs immediately after the header is found, so if a later lookup such as the RecyclerView
      // fails, this nested bind has already executed.
      SingleButtonBinding headerBinding = SingleButtonBinding.bind(header);

      // The generic lookup casts to RecyclerView; a view of another class under this ID throws
      // ClassCastException rather than the missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131363081);
      if (recyclerView == null) {
        id = 2131363081;
        break missingId;
      }

      View footer = ViewBindings.findChildViewById(rootView, 2131363110);
      if (footer == null) {
        id = 2131363110;
        break missingId;
      }
      // Same ordering as the header: the nested bind has already run if any of the four later
      // lookups fails.
      ProgressBinding footerBinding = ProgressBinding.bind(footer);

      CactusTextView titleText = ViewBindings.findChildViewById(rootView, 2131363575);
      if (titleText == null) {
        id = 2131363575;
        break missingId;
      }

      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, 2131363576);
      if (iconImage == null) {
        id = 2131363576;
        break missingId;
      }

      CactusButton retryButton = ViewBindings.findChildViewById(rootView, 2131363614);
      if (retryButton == null) {
        id = 2131363614;
        break missingId;
      }

      CactusButton cancelButton = ViewBindings.findChildViewById(rootView, 2131363915);
      if (cancelButton == null) {
        id = 2131363915;
        break missingId;
      }

      // The root is cast after every lookup and both nested binds; a non-ConstraintLayout root
      // fails here with ClassCastException.
      return new RecyclerListBinding((ConstraintLayout) rootView, headerBinding, recyclerView,
          footerBinding, titleText, iconImage, retryButton, cancelButton);
    }
    // Resolves the ID to its resource name for a readable message; NullPointerException signals
    // the missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
