/*
 * Binds a ConstraintLayout-rooted view tree to typed references for a Compose host, a secondary
 * button and a toolbar. The static bind method looks up twelve child views by ID in a fixed order
 * and stops at the first one that is absent. If all are present, it wraps the root and three of
 * the found views in an instance whose getRoot returns that root. The Lottie view and the eight
 * text views are only required to be present; their lookups decide success but are not stored.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class ComposeToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CactusButton secondaryButton;

  @NonNull
  public final Toolbar toolbar;

  private ComposeToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull CactusButton secondaryButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeToolbarBinding bind(@NonNull View rootView) {
    // Assigned only on the paths that break out of the labeled block, so the code after the block
    // always holds the ID of the first view not found.
    int id;
    // Breaking out of this block skips the return and falls through to the throw below; normal
    // completion never reaches the throw because the block ends in a return.
    missingId: {
      // Checks run in this order, so when several views are absent the error names the earliest; a
      // layout missing both this view and the toolbar reports this ID.
      LottieAnimationView background = ViewBindings.findChildViewById(rootView, 2131362060);
      if (background == null) {
        id = 2131362060;
        break missingId;
      }

      ComposeView composeView = ViewBindings.findChildViewById(rootView, 2131362709);
      if (composeView == null) {
        id = 2131362709;
        break missingId;
      }

      // findChildViewById is generic, so each assignment casts to the declared type; a view of
      // another class under the ID throws ClassCastException instead of the missing-view error.
      CactusButton secondaryButton = ViewBindings.findChildViewById(rootView, 2131363842);
      if (secondaryButton == null) {
        id = 2131363842;
        break missingId;
      }

      CactusTextView textView = ViewBindings.findChildViewById(rootView, 2131364251);
      if (textView == null) {
        id = 2131364251;
        break missingId;
      }

      CactusTextView textView2 = ViewBindings.findChildViewById(rootView, 2131364252);
      if (textView2 == null) {
        id = 2131364252;
        break missingId;
      }

      CactusTextView textView3 = ViewBindings.findChildViewById(rootView, 2131364254);
      if (textView3 == null) {
        id = 2131364254;
        break missingId;
      }

      CactusTextView textView4 = ViewBindings.findChildViewById(rootView, 2131364255);
      if (textView4 == null) {
        id = 2131364255;
        break missingId;
      }

      CactusTextView textView5 = ViewBindings.findChildViewById(rootView, 2131364257);
      if (textView5 == null) {
        id = 2131364257;
        break missingId;
      }

      CactusTextView textView6 = ViewBindings.findChildViewById(rootView, 2131364258);
      if (textView6 == null) {
        id = 2131364258;
        break missingId;
      }

      CactusTextView textView7 = ViewBindings.findChildViewById(rootView, 2131364291);
      if (textView7 == null) {
        id = 2131364291;
        break missingId;
      }

      CactusTextView textView8 = ViewBindings.findChildViewById(rootView, 2131364492);
      if (textView8 == null) {
        id = 2131364492;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131364536);
      if (toolbar == null) {
        id = 2131364536;
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ComposeToolbarBinding((ConstraintLayout) rootView, composeView, secondaryButton,
          toolbar);
    }
    // Converts the numeric ID to its resource name so the message is readable, then reports the
    // missing required view as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
