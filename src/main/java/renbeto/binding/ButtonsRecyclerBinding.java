/*
 * Exposes the child views of an already inflated layout, whose root is a ConstraintLayout, as
 * typed fields. The static bind method looks each required child up by resource id in a fixed
 * order and builds the binding only once all of them are found. On the first absent child it turns
 * that id into its resource name and throws, so the instance holds nothing but valid view
 * references.
 */
package renbeto.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;

public final class ButtonsRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CactusButton primaryButton;

  @NonNull
  public final CactusButton secondaryButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  /**
   * Refers to the same object as root, because bind passes the cast rootView for both arguments.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Group group;

  @NonNull
  public final View footer;

  private ButtonsRecyclerBinding(@NonNull ConstraintLayout root,
      @NonNull CactusButton primaryButton, @NonNull CactusButton secondaryButton,
      @NonNull RecyclerView recyclerView, @NonNull View emptyView,
      @NonNull ConstraintLayout content, @NonNull Group group, @NonNull View footer) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.content = content;
    this.group = group;
    this.footer = footer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getLayout() {
    return root;
  }

  @NonNull
  public static ButtonsRecyclerBinding bind(@NonNull View rootView) {
    // id holds the resource id of the first required child view that is missing
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it was
    // looking for; the block can only be left by a break or by the return at its end.
    missingId: {
      id = 2131362233;
      CactusButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362234;
      CactusButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362752;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364125;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Throws ClassCastException rather than NullPointerException if the root is not a
      // ConstraintLayout, and does so before group and footer are checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = 2131364245;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131364249;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new ButtonsRecyclerBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          recyclerView, emptyView, content, group, footer);
    }
    // Runs only after a break. For example, if the recycler view lookup fails, id still holds the
    // value assigned just before it, so the message names the recycler view's resource rather than
    // the buttons checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
