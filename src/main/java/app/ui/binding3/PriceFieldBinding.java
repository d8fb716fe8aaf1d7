/*
 * Binds an existing ConstraintLayout-rooted view tree to twelve required child views, covering
 * buttons, texts, dividers, a Group, a price field with its field layout, and a toolbar. bind
 * looks each child up by ID in a fixed sequence and stops at the first absent one, throwing an
 * exception built from that resource's name. When all are found, it casts the root and passes the
 * views positionally to the private constructor. getRoot and getRootLayout hand back the same root
 * object, differing only in declared type.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusPriceTextField;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

/**
 * View binding for a toolbar screen with a price field.
 */
public final class PriceFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton primaryButton;

  @NonNull
  public final CactusTextView titleText;

  @NonNull
  public final CactusButton secondaryButton;

  @NonNull
  public final Group group;

  @NonNull
  public final CactusTextView subtitleText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final CactusPriceTextField priceField;

  @NonNull
  public final CactusFieldLayout fieldLayout;

  @NonNull
  public final CactusTextView noteText;

  @NonNull
  public final Toolbar toolbar;

  private PriceFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusButton primaryButton, @NonNull CactusTextView titleText,
      @NonNull CactusButton secondaryButton, @NonNull Group group,
      @NonNull CactusTextView subtitleText, @NonNull View dividerTop,
      @NonNull View dividerMiddle, @NonNull View dividerBottom,
      @NonNull CactusPriceTextField priceField, @NonNull CactusFieldLayout fieldLayout,
      @NonNull CactusTextView noteText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.group = group;
    this.subtitleText = subtitleText;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.priceField = priceField;
    this.fieldLayout = fieldLayout;
    this.noteText = noteText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the root layout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    // Same object as getRoot, but typed as ConstraintLayout so callers can use its API without
    // casting.
    return rootView;
  }

  @NonNull
  public static PriceFieldBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break out of this block leaves id at the ID that failed.
    // For example, if the buttons and title text are found but the Group is missing, id is
    // 2131363600 when the message is built.
    missingId: {
      id = 2131362097;
      CactusButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362141;
      CactusTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131362527;
      CactusButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131363600;
      // The Group is stored in the group field. It must exist like every other child, or bind
      // throws.
      Group buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = 2131363601;
      CactusTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = 2131363602;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131363603;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = 2131363604;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = 2131363806;
      CactusPriceTextField priceField = ViewBindings.findChildViewById(rootView, id);
      if (priceField == null) {
        break missingId;
      }

      id = 2131363807;
      CactusFieldLayout priceFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceFieldLayout == null) {
        break missingId;
      }

      id = 2131364492;
      // The view found under this ID is the one the constructor stores in noteText.
      CactusTextView toolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextView == null) {
        break missingId;
      }

      id = 2131364536;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments are matched by position, not by name: textView fills titleText and
      // toolbarTextView fills noteText. Reordering the constructor parameters would silently swap
      // which view each field holds. The cast runs only after every lookup has passed.
      return new PriceFieldBinding((ConstraintLayout) rootView, button, textView, secondButton, buttonsGroup, subtitleTextView, dividerTop, dividerMiddle, dividerBottom, priceField, priceFieldLayout, toolbarTextView, toolbar);
    }
    // Reached only through a break. getResourceName converts the failing ID to its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
