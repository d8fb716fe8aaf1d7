/*
 * Binds a cart summary screen rooted at a ConstraintLayout that mixes classic widgets, a custom
 * SummaryView and a ComposeView host. bind walks thirteen child ids in a fixed order and keeps
 * nine of the views it finds as public fields. It stops at the first absent view by throwing with
 * that view's resource name. The constructor takes the views in the order bind finds them, not the
 * order in which the fields are declared.
 */
package app.ui.binding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.promote.impl.cart.summary.SummaryView;

public final class CartSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton actionButton;

  @NonNull
  public final View firstSpacer;

  /**
   * Host for Compose content inside this view layout; nothing in this class sets its content.
   */
  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final View secondSpacer;

  /**
   * A custom view type; bind needs it to be present and of this class.
   */
  @NonNull
  public final SummaryView summary;

  @NonNull
  public final CactusTextView subtitleText;

  @NonNull
  public final CactusTextView titleText;

  @NonNull
  public final CactusTextView totalText;

  /**
   * Parameter order follows lookup order in bind. Several parameters share a type, so a swapped
   * argument would still compile and bind the wrong view; keep this signature and the call in bind
   * in step when adding a view.
   */
  private CartSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull View firstSpacer,
      @NonNull CactusTextView subtitleText, @NonNull CactusButton actionButton,
      @NonNull CactusTextView titleText, @NonNull View headerDivider, @NonNull View secondSpacer,
      @NonNull SummaryView summary, @NonNull CactusTextView totalText,
      @NonNull ComposeView composeContainer) {
    this.rootView = rootView;
    this.firstSpacer = firstSpacer;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.headerDivider = headerDivider;
    this.secondSpacer = secondSpacer;
    this.summary = summary;
    this.totalText = totalText;
    this.composeContainer = composeContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // Views that are only checked for presence are not kept as fields.
  @NonNull
  public static CartSummaryBinding bind(@NonNull ConstraintLayout rootView) {
    // id is updated before each lookup so that, after any break, it names the view that was
    // missing.
    int id;
    missingId: {
      id = 2131362132;
      View firstSpacer = ViewBindings.findChildViewById(rootView, id);
      if (firstSpacer == null) {
        break missingId;
      }

      id = 2131362134;
      CactusTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362135;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362497;
      CactusButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362661;
      CactusTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362854;
      // The two Guideline lookups only confirm that the layout's guides exist; a view of another
      // class found under this id throws ClassCastException at the cast.
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362855;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363877;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = 2131364295;
      View secondSpacer = ViewBindings.findChildViewById(rootView, id);
      if (secondSpacer == null) {
        break missingId;
      }

      id = 2131364297;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364298;
      SummaryView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = 2131364547;
      CactusTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = 2131364691;
      // This is the last required view. If it is absent, every earlier one has already been found,
      // and the message names this id.
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      // All thirteen lookups passed; rootView itself is reused as the binding's root.
      return new CartSummaryBinding(rootView, firstSpacer, subtitleText, actionButton, titleText,
          headerDivider, secondSpacer, summary, totalText, composeContainer);
    }
    // Reached only through a break; getResourceName renders id as a package:type/entry name, which
    // is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
