/*
 * Binds a ConstraintLayout-rooted tree that holds several buttons, a separator, a frame container,
 * a title and a nested item-details layout. The static bind method looks up eleven child IDs in
 * order and builds an ItemDetailsBinding from the quantity-layout view as soon as that view is
 * found. It then either returns an instance holding nine references plus the root, or throws an
 * exception naming the first missing ID. The snackbar layout and the text-end guideline only have
 * to exist and are not kept.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class FrameButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton button;

  @NonNull
  public final CactusButton secondaryButton;

  @NonNull
  public final View separator;

  @NonNull
  public final CactusButton thirdButton;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CactusTextView titleText;

  @NonNull
  public final CactusButton thirdButton2;

  /**
   * Holds the nested binding that ItemDetailsBinding.bind produced from the view found under the
   * quantity-layout ID, not that raw view itself.
   */
  @NonNull
  public final ItemDetailsBinding quantityLayout;

  /**
   * Typed as a ConstraintLayout whatever its name suggests; the lookup in bind casts to this type,
   * so a view of another class under that ID throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout button2;

  private FrameButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull CactusButton button,
      @NonNull CactusButton secondaryButton, @NonNull View separator,
      @NonNull CactusButton thirdButton, @NonNull FrameLayout frameContainer,
      @NonNull CactusTextView titleText, @NonNull CactusButton thirdButton2,
      @NonNull ItemDetailsBinding quantityLayout, @NonNull ConstraintLayout button2) {
    this.rootView = rootView;
    this.button = button;
    this.secondaryButton = secondaryButton;
    this.separator = separator;
    this.thirdButton = thirdButton;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.thirdButton2 = thirdButton2;
    this.quantityLayout = quantityLayout;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameButtonsBinding bind(@NonNull View rootView) {
    // Holds the first ID that failed lookup; it is set only right before each break, so the throw
    // below always has a value.
    int id;
    // A break from this labeled block skips the return and lands on the throw, so the exception
    // reports only the earliest absent view in lookup order.
    missingId: {
      CactusButton button = ViewBindings.findChildViewById(rootView, 2131362099);
      if (button == null) {
        id = 2131362099;
        break missingId;
      }

      // Required but not stored: a missing snackbar layout aborts binding even though the returned
      // instance never exposes it.
      ConstraintLayout snackbar = ViewBindings.findChildViewById(rootView, 2131362302);
      if (snackbar == null) {
        id = 2131362302;
        break missingId;
      }

      CactusButton secondaryButton = ViewBindings.findChildViewById(rootView, 2131362411);
      if (secondaryButton == null) {
        id = 2131362411;
        break missingId;
      }

      View separator = ViewBindings.findChildViewById(rootView, 2131362632);
      if (separator == null) {
        id = 2131362632;
        break missingId;
      }

      // The guideline is checked only for presence; its absence still makes bind throw.
      Guideline textEnd = ViewBindings.findChildViewById(rootView, 2131362859);
      if (textEnd == null) {
        id = 2131362859;
        break missingId;
      }

      CactusButton thirdButton = ViewBindings.findChildViewById(rootView, 2131363114);
      if (thirdButton == null) {
        id = 2131363114;
        break missingId;
      }

      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, 2131363144);
      if (frameContainer == null) {
        id = 2131363144;
        break missingId;
      }

      CactusTextView titleText = ViewBindings.findChildViewById(rootView, 2131363457);
      if (titleText == null) {
        id = 2131363457;
        break missingId;
      }

      CactusButton thirdButton2 = ViewBindings.findChildViewById(rootView, 2131364030);
      if (thirdButton2 == null) {
        id = 2131364030;
        break missingId;
      }

      View quantityLayout = ViewBindings.findChildViewById(rootView, 2131364065);
      if (quantityLayout == null) {
        id = 2131364065;
        break missingId;
      }
      // The nested bind runs as soon as its view is found and before the button2 lookup, so it has
      // already executed if that later lookup fails.
      ItemDetailsBinding binding3 = ItemDetailsBinding.bind(quantityLayout);

      ConstraintLayout button2 = ViewBindings.findChildViewById(rootView, 2131364262);
      if (button2 == null) {
        id = 2131364262;
        break missingId;
      }

      // The root is cast only after every lookup passes; a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      return new FrameButtonsBinding((ConstraintLayout) rootView, button, secondaryButton, separator, thirdButton, frameContainer, titleText, thirdButton2, binding3, button2);
    }
    // Resolves the numeric ID to its resource name for the message, then throws
    // NullPointerException to report the missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
