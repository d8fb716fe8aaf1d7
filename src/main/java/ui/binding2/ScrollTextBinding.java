/*
 * Binds a ScrollView layout that is already inflated, holding a header view and three text views.
 * bind checks seven child ids in order, keeps four of them as fields, and throws naming the first
 * missing id. The two guidelines and one more text view are only required to exist.
 */
package ui.binding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class ScrollTextBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CactusTextView bodyText;

  @NonNull
  public final CactusTextView footerText;

  /**
   * Typed as plain View, so a view of any class under this id is accepted.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final CactusTextView titleText;

  /**
   * Three parameters share the type CactusTextView, so a swapped argument in bind would compile
   * and bind the wrong views.
   */
  private ScrollTextBinding(@NonNull ScrollView rootView, @NonNull View headerView,
      @NonNull CactusTextView bodyText, @NonNull CactusTextView footerText,
      @NonNull CactusTextView titleText) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ScrollView already holding these children; nothing is inflated.
   */
  @NonNull
  public static ScrollTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362403;
      // The first view checked is not stored; if it is missing, the exception names it before any
      // stored view is looked up.
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362635;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = 2131362672;
      CactusTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131362886;
      CactusTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362989;
      CactusTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363069;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363957;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed.
      return new ScrollTextBinding((ScrollView) rootView, headerView, bodyText, footerText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
