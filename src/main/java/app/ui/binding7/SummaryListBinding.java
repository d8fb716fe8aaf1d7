/*
 * Binds a layout inflated directly into a SummaryView, so that parent becomes the binding's root.
 * inflate adds the layout's children to parent, then checks eight ids beneath it in order. It
 * keeps a header view, a RecyclerView and a trailing text view. A missing view raises
 * NullPointerException with its resource name.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.promote.impl.cart.summary.SummaryView;

public final class SummaryListBinding implements ViewBinding {
  /**
   * Declared as ViewGroup and set to the SummaryView passed to inflate, not to a separately
   * inflated root.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View headerView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final CactusTextView trailingText;

  private SummaryListBinding(@NonNull ViewGroup rootView, @NonNull View headerView,
      @NonNull RecyclerView itemList, @NonNull CactusTextView trailingText) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.itemList = itemList;
    this.trailingText = trailingText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // Inflates the layout into the given parent and binds its children.
  @NonNull
  public static SummaryListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull SummaryView parent) {
    // The two-argument inflate attaches the result to parent because parent is non-null; the
    // returned view is ignored, and the lookups search parent directly.
    inflater.inflate(2131559194, parent);
    int id;
    missingId: {
      id = 2131362632;
      View headerView = ViewBindings.findChildViewById(parent, id);
      if (headerView == null) {
        break missingId;
      }

      id = 2131362850;
      // Two guidelines and three text views below are required to exist but are stored in no
      // field.
      if ((Guideline) ViewBindings.findChildViewById(parent, id) == null) {
        break missingId;
      }

      id = 2131362856;
      if ((Guideline) ViewBindings.findChildViewById(parent, id) == null) {
        break missingId;
      }

      id = 2131363809;
      if ((CactusTextView) ViewBindings.findChildViewById(parent, id) == null) {
        break missingId;
      }

      id = 2131363847;
      if ((CactusTextView) ViewBindings.findChildViewById(parent, id) == null) {
        break missingId;
      }

      id = 2131363920;
      RecyclerView itemList = ViewBindings.findChildViewById(parent, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131364550;
      if ((CactusTextView) ViewBindings.findChildViewById(parent, id) == null) {
        break missingId;
      }

      id = 2131364551;
      CactusTextView trailingText = ViewBindings.findChildViewById(parent, id);
      if (trailingText == null) {
        break missingId;
      }

      // parent serves as the root, so getRoot() returns the same SummaryView the caller passed in.
      return new SummaryListBinding(parent, headerView, itemList, trailingText);
    }
    // parent's resources resolve the failing id to its name for the message.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
