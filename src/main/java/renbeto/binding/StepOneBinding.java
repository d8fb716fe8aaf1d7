/*
 * Binds the first step screen's ConstraintLayout root and exposes its buttons, group, carousel,
 * title, Compose host, description and divider. bind looks up ten children by id in a fixed order
 * and creates the binding only once all ten are found. The first absent child ends the search, and
 * its resource name goes into a NullPointerException.
 */
package renbeto.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adin.impl.renbeto.stepone.carousel.CarouselWidget;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

public final class StepOneBinding implements ViewBinding {
  /**
   * Named rootView like the bind parameter, but holds the cast ConstraintLayout that getRoot
   * returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton button;

  @NonNull
  public final CactusButton secondaryButton;

  @NonNull
  public final Group group;

  @NonNull
  public final CarouselWidget carousel;

  @NonNull
  public final CactusTextView title;

  /**
   * A Compose host inside the view layout; the binding only finds it and sets no content on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CactusTextView description;

  @NonNull
  public final View divider;

  private StepOneBinding(@NonNull ConstraintLayout rootView, @NonNull CactusButton button,
      @NonNull CactusButton secondaryButton, @NonNull Group group,
      @NonNull CarouselWidget carousel, @NonNull CactusTextView title,
      @NonNull ComposeView composeView, @NonNull CactusTextView description,
      @NonNull View divider) {
    this.rootView = rootView;
    this.button = button;
    this.secondaryButton = secondaryButton;
    this.group = group;
    this.carousel = carousel;
    this.title = title;
    this.composeView = composeView;
    this.description = description;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StepOneBinding bind(@NonNull View rootView) {
    // id holds the resource id of the first required child view that is missing
    int id;
    missingId: {
      id = 2131361970;
      CactusButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Uses the same id constant as the secondary button in ButtonsRecyclerBinding, so both
      // layouts name this child with the same resource.
      id = 2131362234;
      CactusButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362833;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131362927;
      CarouselWidget carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      // A required presence check: removing this view from the layout makes bind throw with its
      // resource name.
      id = 2131362961;
      CactusFieldLayout fieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldLayout == null) {
        break missingId;
      }

      id = 2131362962;
      CactusTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363851;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Another required presence check; bind fails here if the layout lacks this scroll view,
      // before the description and divider are examined.
      id = 2131364007;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364247;
      CactusTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = 2131364248;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root; any other root type throws
      // ClassCastException, and only after all ten lookups have passed.
      return new StepOneBinding((ConstraintLayout) rootView, button, secondaryButton, group,
          carousel, title, composeView, description, divider);
    }
    // For example, if only the description is absent, the first eight checks pass, id holds the
    // description's id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
