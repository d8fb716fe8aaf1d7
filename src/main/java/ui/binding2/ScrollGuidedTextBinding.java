/*
 * Binds a ScrollView layout that is already inflated, keeping one message text view. bind requires
 * four children in order, two guidelines and two text views, and returns a binding only if all of
 * them are found.
 */
package ui.binding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class ScrollGuidedTextBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CactusTextView messageText;

  private ScrollGuidedTextBinding(@NonNull ScrollView rootView,
      @NonNull CactusTextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ScrollView; the cast happens only after all four lookups pass.
   */
  @NonNull
  public static ScrollGuidedTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363069;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363843;
      CactusTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131363845;
      // The second text view is required but has no field, so this binding does not expose it.
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363957;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new ScrollGuidedTextBinding((ScrollView) rootView, messageText);
    }
    // id names the lookup that failed; for example, a missing first guideline reports that
    // guideline's id, not the message view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
