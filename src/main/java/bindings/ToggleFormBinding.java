/*
 * Binds the ConstraintLayout-rooted sub-layout that ScrollFormBinding includes as its filter part.
 * bind scans 28 child IDs in a fixed order and keeps five of them: two Groups, an outline layout,
 * a switch and one text field. The rest are verified and then dropped. The first missing ID stops
 * the scan, and its resource name goes into the thrown exception. A returned instance therefore
 * has every field non-null.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.snackbar.CactusNotificationView;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.OutlineConstraintLayout;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

public final class ToggleFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so this one field
   * can show or hide a set of children together.
   */
  @NonNull
  public final Group firstGroup;

  /**
   * Outline container kept for callers; it is found by ID, so it is a child of the root and never
   * the root itself.
   */
  @NonNull
  public final OutlineConstraintLayout outlineLayout;

  /**
   * Second Group, found later in the scan; it works on its own set of referenced views, the same
   * way as firstGroup.
   */
  @NonNull
  public final Group secondGroup;

  /**
   * The switch is found near the end of the scan, so a layout missing it fails only after almost
   * every other check has passed.
   */
  @NonNull
  public final SwitchCompat toggleSwitch;

  /**
   * The only CactusTextField kept out of the many this layout must contain.
   */
  @NonNull
  public final CactusTextField textField;

  private ToggleFormBinding(@NonNull ConstraintLayout rootView, @NonNull Group firstGroup,
      @NonNull OutlineConstraintLayout outlineLayout, @NonNull Group secondGroup,
      @NonNull SwitchCompat toggleSwitch, @NonNull CactusTextField textField) {
    this.rootView = rootView;
    this.firstGroup = firstGroup;
    this.outlineLayout = outlineLayout;
    this.secondGroup = secondGroup;
    this.toggleSwitch = toggleSwitch;
    this.textField = textField;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind, which must be a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ToggleFormBinding bind(@NonNull View rootView) {
    // Required children are resolved in order; the first missing one is reported.
    int id;
    // Labeled block: each break keeps the failing ID in id for the error message, and the return
    // leaves before that message is built.
    missingId: {
      id = 2131362995;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362996;
      // First kept view; the check before it is presence-only.
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = 2131362997;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363523;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363695;
      // Kept as outlineLayout; its type is a custom ConstraintLayout subclass.
      OutlineConstraintLayout outlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (outlineLayout == null) {
        break missingId;
      }

      id = 2131363817;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363818;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363819;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363820;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363821;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363823;
      // Kept as secondGroup; the ID just below it belongs to the view ScrollFormBinding uses as
      // this layout's root, and it is not looked up here.
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = 2131363824;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363825;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363826;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363827;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363828;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363829;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363830;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363832;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363833;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363834;
      // A Barrier only positions other views and draws nothing, yet the scan still requires it.
      if ((Barrier) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363835;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363836;
      // Kept as textField; the field layout checked next is discarded.
      CactusTextField textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = 2131363837;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363838;
      // Required notification view that the binding does not expose.
      if ((CactusNotificationView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363917;
      // Kept as toggleSwitch; two more presence checks follow.
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = 2131364300;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364302;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Reached only when every lookup has found a view; the cast requires a ConstraintLayout
      // root.
      return new ToggleFormBinding((ConstraintLayout) rootView, firstGroup, outlineLayout,
          secondGroup, toggleSwitch, textField);
    }
    // Runs only after a break and names the first missing child in scan order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
