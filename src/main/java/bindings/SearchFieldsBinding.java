/*
 * Binds a ConstraintLayout-rooted view tree that ScrollFormBinding includes. bind looks up 30
 * child IDs in a fixed order and keeps four of them: the header text, two field layouts and one
 * text field. The others are only checked for presence. A missing child stops the scan at that
 * point, and the error names that child's resource name. getRoot returns the view passed to bind.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.snackbar.CactusNotificationView;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

public final class SearchFieldsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept from the first lookup in bind, so a layout missing it fails before any other child is
   * checked.
   */
  @NonNull
  public final CactusTextView headerText;

  /**
   * firstLayout and secondLayout are the only two of the many CactusFieldLayout children kept;
   * they come from adjacent IDs near the end of the scan.
   */
  @NonNull
  public final CactusFieldLayout firstLayout;

  @NonNull
  public final CactusFieldLayout secondLayout;

  /**
   * The one text field kept; every other CactusTextField child is checked for presence and then
   * discarded.
   */
  @NonNull
  public final CactusTextField textField;

  private SearchFieldsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusTextView headerText, @NonNull CactusFieldLayout firstLayout,
      @NonNull CactusFieldLayout secondLayout, @NonNull CactusTextField textField) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.textField = textField;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind, typed as ConstraintLayout at construction.
    return rootView;
  }

  @NonNull
  public static SearchFieldsBinding bind(@NonNull View rootView) {
    // Required children are resolved in order; the first missing one is reported.
    int id;
    // Labeled block: a break leaves id set to the failing lookup, so the error after the block
    // reports exactly the first missing child in this scan order.
    missingId: {
      id = 2131362397;
      CactusTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131362456;
      // Presence-only check; the cast fixes the type used for the lookup, but the view is not
      // stored.
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362457;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362458;
      // This check uses the plain TextView type, unlike the Cactus widgets around it; the found
      // view is still discarded.
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362459;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362460;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362462;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362464;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362465;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362466;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362467;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362468;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362469;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362470;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362472;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362473;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362474;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362475;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362476;
      // A Barrier is a ConstraintLayout helper that positions other views and is not drawn itself,
      // yet it is still required here.
      if ((Barrier) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362477;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362478;
      // The only retained text field, kept for callers through the textField field.
      CactusTextField textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = 2131362479;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362480;
      // The notification view must exist in the layout even though this binding exposes no
      // reference to it.
      if ((CactusNotificationView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362998;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362999;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363000;
      // Kept as firstLayout; the check after it and the following layout are still needed before
      // construction.
      CactusFieldLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363001;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363002;
      // Kept as secondLayout; two more presence checks follow before the binding is built.
      CactusFieldLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131364608;
      if ((CactusTextField) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364609;
      if ((CactusFieldLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast requires the view passed in, which ScrollFormBinding takes from its included
      // child, to be a ConstraintLayout.
      return new SearchFieldsBinding((ConstraintLayout) rootView, headerText, firstLayout, secondLayout,
          textField);
    }
    // Runs only after a break, turning the ID of the first missing child into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
