/*
 * Binds a ScrollView layout that is already inflated to its first text view. bind checks two text
 * views and two guidelines in order, keeps only the first text view, and throws naming the first
 * absent id.
 */
package ui.binding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class ScrollMessageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CactusTextView messageText;

  private ScrollMessageBinding(@NonNull ScrollView rootView, @NonNull CactusTextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be a ScrollView with these children already present; no inflation happens
   * here.
   */
  @NonNull
  public static ScrollMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // messageText is checked first, so if it is absent the message names it even when later
      // views are also missing.
      id = 2131362737;
      CactusTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362738;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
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

      // ClassCastException is thrown here if the root is not a ScrollView.
      return new ScrollMessageBinding((ScrollView) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
