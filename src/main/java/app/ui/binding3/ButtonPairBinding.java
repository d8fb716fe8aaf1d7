/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes its two CactusButtons and
 * its Toolbar as fields. The static bind walks nine child ids in a fixed order inside a labeled
 * block. The first lookup that returns null breaks out with id still set to that view's id, and
 * the code after the block turns it into a resource name for a NullPointerException. Views that
 * are looked up but not kept, such as the descriptions, guidelines and image, must still be
 * present, and getRoot hands back the same root that bind received.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class ButtonPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton primaryButton;

  @NonNull
  public final CactusButton secondaryButton;

  @NonNull
  public final Toolbar toolbar;

  private ButtonPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusButton primaryButton, @NonNull CactusButton secondaryButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed; setting
      // it after the lookup would report the previous id instead.
      id = R.id.primaryButton;
      CactusButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Presence check only: this view is not passed on, so the binding has no field for it.
      id = R.id.primaryButtonDescription;
      CactusTextView primaryButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonDescription == null) {
        break missingId;
      }

      id = R.id.secondaryButtonDescription;
      CactusTextView secondaryButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButtonDescription == null) {
        break missingId;
      }

      id = R.id.glTop;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      CactusButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ButtonPairBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          toolbar);
    }
    // For example, if glTop is absent, id still holds R.id.glTop and the message ends with a name
    // of the form package:id/glTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
